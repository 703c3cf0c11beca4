package app.ui.menu

import androidx.lifecycle.k0_2
import androidx.lifecycle.n0_2
import app.accountswitcher.AccountSwitchParams
import app.host.ActivityHost
import app.network2.GeneralRepository
import app.network4.NetworkClientFactory
import app.resources2.PdsSnackBar
import app.resources2.StringIds
import user.UserRepository
import app.user.UserUseCaseImpl
import app.webview.WebViewCache
import bridge.UserDataBridge
import navigation.Navigator
import javax.inject.Inject
import com.google.android.gms.auth.api.signin.b_2
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import com.prirevel.app.model.web_view.list.WebViewListResponse
import com.prirevel.app.ui.account_switcher.AccountSwitcherActivity
import com.prirevel.app.ui.web.MainWebActivity
import app.preference.UserSharedPreference
import web.WebPageUrl

class MenuPresenter(coreView: CoreView) : CorePresenter<MenuViewModel>(coreView) {
    /**
     * All injected fields are lateinit; reading one before inject(this) has run throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var googleSignInClient: b_2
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

    /**
     * When no list is cached, helpFeedback, profile and affiliate keep whatever they held before.
     */
    private fun loadWebViewList() {
        webViewSharedPreferenceService.getWebViewList()?.let { bindWebViewList(it) }
    }

    /**
     * Shown only when logged out and the subscription form is enabled.
     */
    private fun updateShowAccountSwitcher() {
        viewModel().showAccountSwitcher.p(
            !viewModel().loggedIn.f() && generalRepository.isSubscriptionFormEnabled()
        )
    }

    private fun bindWebViewList(response: WebViewListResponse) {
        viewModel().helpFeedback.p(response.helpFeedback)
        viewModel().profile.p(response.profile)
        viewModel().affiliate.p(response.affiliate)
    }

    private fun bindUserProfile() {
        viewModel().loggedIn.p(userSharedPreference.isLoggedIn())
        viewModel().hasSavedAccount.p(userSharedPreference.hasSavedAccount())
    }

    /**
     * currentUser stays null until this runs when the view attaches.
     */
    private fun bindAccountInfo() {
        val userModel = userRepository.getAppSettings()
        viewModel().currentUser.p(userModel)
        viewModel().premium.p(userModel.isFreeStudent)
        viewModel().avatarUrl.p(userDataBridge.getSubscriptionLabel(userModel.subscriptionType))
    }

    /**
     * Order matters: updateShowAccountSwitcher reads the loggedIn value that bindUserProfile sets
     * just before.
     */
    override fun onBindData() {
        super.onBindData()
        bindUserProfile()
        updateShowAccountSwitcher()
    }

    // Injects this presenter's dependencies.
    override fun onUnbindData() {
        NetworkClientFactory.instance.createClient().inject(this)
    }

    override fun onViewAttached() {
        super.onViewAttached()
        loadWebViewList()
        bindAccountInfo()
    }

    override fun createViewModel(id: String, viewModelStoreOwner: n0_2): MenuViewModel =
        k0_2(viewModelStoreOwner).b(id, MenuViewModel::class.java)

    fun logOut() {
        applicationContract.release()
        PdsSnackBar.make(
            context(),
            context().resources.getString(StringIds.logoutMessage),
            PdsSnackBar.Duration.SHORT
        ).show()
    }

    fun openAccountSwitcher() {
        // A missing email or user info ends the call silently and no screen opens.
        val userEmail = userSharedPreference.getUserEmail() ?: return
        val userInfo = userSharedPreference.getUserInfo() ?: return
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
                WebPageUrl(viewModel().affiliate.f())
            )
        )
    }

    /**
     * Opens whatever profile holds at click time; before a cached list is bound, that is its
     * initial value.
     */
    fun openProfileWebPage() {
        context().startActivity(
            MainWebActivity.createIntent(
                context(),
                WebPageUrl(viewModel().profile.f())
            )
        )
    }
}
