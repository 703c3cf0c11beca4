/*
 * Lists the callbacks the premium blocking presenter makes from main-dispatcher coroutines to show
 * passcode results, consultants, promotions and errors.
 */
package app.consultants.ui

import app.ui.adapter.ConsultantItem
import app.ui.adapter.ItemModel
import com.prirevel.app.core.architecture.CoreView

interface PremiumBlockingView : CoreView {

    fun showPasscodeOutcome(message: String?, point: PassCodeAction)

    fun showConsultantItems(data: List<ConsultantItem>)

    fun showPromoItems(data: List<ItemModel>)

    fun showError(message: String?)
}
