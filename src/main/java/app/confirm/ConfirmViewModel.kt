/*
 * Holds the dialog's params; null until the presenter sets them.
 */
package app.confirm

import app.util2.RefreshableLiveData
import com.prirevel.app.core.architecture.BaseViewModel

class ConfirmViewModel : BaseViewModel() {

    val paramData = RefreshableLiveData<ConfirmParams?>(null)

}
