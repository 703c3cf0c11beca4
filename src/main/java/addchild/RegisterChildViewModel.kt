/*
 * Holds the add-child form state, with each text field starting empty; countryCode is a plain
 * string, so setting it notifies no observers.
 */
package addchild

import app.util2.RefreshableLiveData
import com.prirevel.app.core.architecture.BaseViewModel

class RegisterChildViewModel : BaseViewModel() {

    val name = RefreshableLiveData("")
    val surname = RefreshableLiveData("")
    val email = RefreshableLiveData("")
    val phoneNumber = RefreshableLiveData("")
    val nickname = RefreshableLiveData("")
    var countryCode = ""
}
