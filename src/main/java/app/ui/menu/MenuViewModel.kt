/*
 * Holds the menu screen's state as refreshable live values that MenuPresenter fills. Before any
 * binding they hold defaults of null, empty strings, false or a fixed version label.
 */
package app.ui.menu

import app.certificate.UserModel
import app.util2.DerivedLiveData
import app.util2.RefreshableLiveData
import com.prirevel.app.core.architecture.BaseViewModel

class MenuViewModel : BaseViewModel() {
    val currentUser = RefreshableLiveData<UserModel?>(null)
    val helpFeedback = RefreshableLiveData("")
    val profile = RefreshableLiveData("")
    val affiliate = RefreshableLiveData("")
    val loggedIn = RefreshableLiveData(false)
    val hasSavedAccount = RefreshableLiveData(false)
    val showAccountSwitcher = RefreshableLiveData(false)
    val premium = RefreshableLiveData(false)
    val appVersion = RefreshableLiveData("v 1.56.1")
    val avatarUrl = RefreshableLiveData("")
    /**
     * Derived from loggedIn and hasSavedAccount: logged out with a saved account gives true, and
     * any other pair gives false.
     */
    val canSwitchAccount = DerivedLiveData<Boolean>(loggedIn, hasSavedAccount) {
        computeCanSwitchAccount(this)
    }

    private fun computeCanSwitchAccount(viewModel: MenuViewModel): Boolean =
        !viewModel.loggedIn.value && viewModel.hasSavedAccount.value
}
