/*
 * Holds a popup's title and visibility, plus a private active flag that is changed only through
 * setActive.
 */
package app.ui.popup

import app.util2.RefreshableLiveData
import com.prirevel.app.core.architecture.BaseViewModel

class PopUpViewModel : BaseViewModel() {

    val title = RefreshableLiveData("")

    val visible = RefreshableLiveData(false)

    private var active = true

    fun setActive(active: Boolean) {
        this.active = active
    }

}
