/*
 * Turns each cancel into one fixed CustomerSheetViewAction passed to the handler given at
 * construction.
 */
package app.selmenix.adapter

import app.selmenix.action.CancelActionListener
import com.stripe.android.customersheet.CustomerSheetViewAction

internal class ViewActionAdapter(
    private val viewActionHandler: (CustomerSheetViewAction) -> Unit
) : CancelActionListener {
    override fun onCancel() {
        viewActionHandler.invoke(CustomerSheetViewAction.e_2)
    }
}
