/*
 * Drives the menu screen by filling a MenuViewModel from injected stores and launching screens on
 * user actions. Dependencies are injected by injectDependencies through a client from
 * NetworkClientFactory. onCreate sets the login state and whether the account switcher shows, and
 * onViewAttached loads the cached web page links and account settings. The open methods read the
 * view model's current values, so what they launch depends on those binds having run first.
 */
package app.ui.menu

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.accountswitcher.AccountSwitchParams
import app.host.ActivityHost
import app.network2.GeneralRepository
import app.network4.NetworkClientFactory
import app.resources2.PdsSnackBar
import app.resources2.StringIds
import app.user.UserRepository
import app.user.UserUseCaseImpl
import app.webview.WebViewCache
import app.user.data.UserRepository as UserDataBridge
import app.user.UserUseCase as Navigator
import javax.inject.Inject
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import com.prirevel.app.model.web_view.list.WebViewListResponse
import com.prirevel.app.ui.account_switcher.AccountSwitcherActivity
import com.prirevel.app.ui.web.MainWebActivity
import app.preference.UserSharedPreference
import web.WebPageUrl

class MenuPresenter(coreView: CoreView) : CorePresenter<MenuViewModel>(coreView) {
    @Inject
    lateinit var googleSignInClient: GoogleSignInClient
    @Inject
    lateinit var applicationContract: ActivityHost
    @Inject
    lateinit var userRepository: UserRepository
    @Inject
    lateinit var webViewSharedPreferenceService: WebViewCache
    @Inject
    lateinit var navigation: Navigator
    @Inject
    lateinit var userSharedPreference: UserSharedPreference
    @Inject
    lateinit var userSession: UserUseCaseImpl
    @Inject
    lateinit var generalRepository: GeneralRepository
    @Inject
    lateinit var userDataBridge: UserDataBridge

    private fun loadWebViewList() {
        // When no list is cached, nothing is posted, and help, profile and affiliate keep their
        // previous values, which start as empty strings.
        webViewSharedPreferenceService.getWebViewList()?.let { bindWebViewList(it) }
    }

    private fun updateShowAccountSwitcher() {
        // Example: logged out with the subscription form enabled posts true; logged in, or form
        // disabled, posts false.
        viewModel().showAccountSwitcher.postValue(
            !viewModel().loggedIn.value && generalRepository.isSubscriptionFormEnabled
        )
    }

    private fun bindWebViewList(response: WebViewListResponse) {
        viewModel().helpFeedback.postValue(response.helpFeedback)
        viewModel().profile.postValue(response.profile)
        viewModel().affiliate.postValue(response.affiliate)
    }

    private fun viewModel(): MenuViewModel = viewModel

    private fun bindUserProfile() {
        // These are assigned directly rather than posted. onCreate calls this before
        // updateShowAccountSwitcher because that method reads loggedIn.
        viewModel().loggedIn.value = userSharedPreference.hasParent
        viewModel().hasSavedAccount.value = userSharedPreference.hasParent
    }

    private fun bindAccountInfo() {
        // Reads the app settings once and publishes the model plus two fields computed from it.
        val userModel = userRepository.getAppSettings()
        viewModel().currentUser.postValue(userModel)
        viewModel().premium.postValue(userModel.isFreeStudent)
        viewModel().avatarUrl.postValue(userDataBridge.getSubscriptionLabel(userModel.subscriptionType))
    }

    override fun onCreate() {
        super.onCreate()
        bindUserProfile()
        updateShowAccountSwitcher()
    }

    // Injects this presenter's dependencies.
    override fun injectDependencies() {
        NetworkClientFactory.instance.createClient().injectMenuPresenter(this)
    }

    override fun onViewAttached() {
        super.onViewAttached()
        loadWebViewList()
        bindAccountInfo()
    }

    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner): MenuViewModel =
        ViewModelProvider(viewModelStoreOwner).get(id, MenuViewModel::class.java)

    fun logOut() {
        // Releases the host first, then shows a short snackbar with the logout message using the
        // presenter's context.
        applicationContract.release()
        PdsSnackBar.make(
            context(),
            context().resources.getString(StringIds.logoutMessage),
            PdsSnackBar.Duration.SHORT
        ).show()
    }

    fun openAccountSwitcher() {
        // Returns without opening anything when the stored email or user is null.
        val userEmail = userSharedPreference.user.email ?: return
        val userInfo = userSharedPreference.user ?: return
        context().startActivity(
            AccountSwitcherActivity.createIntent(
                context(),
                AccountSwitchParams(userEmail, userInfo, false)
            )
        )
    }

    fun openHelpWebPage() {
        context().startActivity(
            MainWebActivity.createIntent(
                context(),
                WebPageUrl(viewModel().affiliate.value)
            )
        )
    }

    fun openProfileWebPage() {
        // If the web view list was never loaded, profile is still an empty string, and that is
        // what WebPageUrl receives.
        context().startActivity(
            MainWebActivity.createIntent(
                context(),
                WebPageUrl(viewModel().profile.value)
            )
        )
    }
}
