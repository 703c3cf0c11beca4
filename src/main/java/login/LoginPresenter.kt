/*
 * Signs a user in with an email and password or a Google account, sends the request through the
 * auth repository while a loading state is shown, and reacts to the result. A success switches the
 * stored account through the user use case and then asks the view to navigate. A 401 error shows
 * the server's message in a snackbar, and other errors go to the shared error handling. Each time
 * the view attaches, the help and feedback URL is copied from the web view cache into the view
 * model. The injected fields are filled by injectDependencies, and reading any of them before that
 * throws.
 */
package login

import app.util2.launchSafely
import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.certificate.UserModel
import analytics.AnalyticsUtils
import app.auth.AuthRepository
import app.network5.CoreRepository
import app.menu.data.MenuRepository
import dev.DevService
import app.network4.NetworkClientFactory
import app.network2.GeneralRepository
import app.response.Result
import app.response.SimpleMessage
import app.resources2.PdsSnackBar
import com.prirevel.app.R
import app.ui.DeviceLayoutHelper
import app.user.UserRepository
import app.user.UserUseCaseImpl
import app.webview.WebViewCache
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.model.login.LoginRequest
import com.prirevel.app.model.login.LoginSocialRequest
import preferences.NotificationSharedPreference
import app.preference.UserSharedPreference
import javax.inject.Inject
import kotlinx.coroutines.launch

class LoginPresenter(private val loginView: LoginView) : CorePresenter<LoginViewModel>(loginView) {

  @Inject
  lateinit var sharedPreferences: SharedPreferences

  @Inject
  lateinit var userSharedPreference: UserSharedPreference

  @Inject
  lateinit var webViewSharedPreferenceService: WebViewCache

  @Inject
  lateinit var devService: DevService

  @Inject
  lateinit var notificationSharedPreference: NotificationSharedPreference

  @Inject
  lateinit var generalRepository: GeneralRepository

  @Inject
  lateinit var coreRepository: CoreRepository

  @Inject
  lateinit var menuRepository: MenuRepository

  @Inject
  lateinit var userUseCase: UserUseCaseImpl

  @Inject
  lateinit var googleSignInClient: GoogleSignInClient

  @Inject
  lateinit var analyticsUtils: AnalyticsUtils

  @Inject
  lateinit var authRepository: AuthRepository

  @Inject
  lateinit var userRepository: UserRepository

  @Inject
  lateinit var screenUtils: DeviceLayoutHelper

  override fun injectDependencies() {
    // Fills every lateinit field of this presenter.
    NetworkClientFactory.instance.createClient()
      .injectLoginPresenter(this)
  }

  override fun onViewAttached() {
    super.onViewAttached()
    // Runs on every attach, so the URL is read from the cache again whenever the view returns.
    loadHelpFeedback()
  }

  override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner): LoginViewModel {
    // Keyed by id, so each id gets its own LoginViewModel, and repeated calls with the same id and
    // owner return the same instance.
    return ViewModelProvider(viewModelStoreOwner)[id, LoginViewModel::class.java]
  }

  fun onGoogleSignIn(acct: GoogleSignInAccount) {
    // toString on a null email, name or token gives the text "null", while a missing photo URL
    // becomes an empty string.
    val request = LoginSocialRequest(
      acct.email.toString(),
      acct.displayName.toString(),
      acct.idToken.toString(),
      acct.photoUrl?.toString() ?: "",
      deviceId = userRepository.getDeviceToken()
    )
    // The request is built either way, but it is sent only when an ID token exists. Without one, a
    // snackbar is shown instead.
    if (acct.idToken != null)
      socialAppLogin(request)
    else
      PdsSnackBar.create(context, context.getString(R.string.googleSignInFailed), PdsSnackBar.Duration.SHORT).show2()
  }

  private fun socialAppLogin(request: LoginSocialRequest) {
    coroutineScope.launch {
      // Both login paths handle results the same way. loginInfo.loginAs decides whether the
      // account is treated as a student.
      when (val response = requestWithLoading { authRepository.loginSocial(request) }) {
        is Result.Success -> onLoginSuccess(response.data.user, response.data.accessToken, response.data.loginInfo.loginAs)
        is Result.Error -> handleLoginResponse(response)
      }
    }
  }

  fun userLogin(email: String, password: String) {
    coroutineScope.launch {
      // Both fields are trimmed, so surrounding whitespace, including any in the password, never
      // reaches the server.
      val request = LoginRequest(email.trim(), password.trim(), deviceId = userRepository.getDeviceToken())

      when (val response = requestWithLoading { authRepository.login(request) }) {
        is Result.Success -> onLoginSuccess(response.data.user, response.data.accessToken, response.data.loginInfo.loginAs)
        is Result.Error -> handleLoginResponse(response)
      }
    }
  }

  // An unauthorized response shows the server's message instead of the generic error handling
  private fun handleLoginResponse(response: Result.Error<SimpleMessage>) {
    if (response.code == 401)
      PdsSnackBar.create(context, response.error?.message, PdsSnackBar.Duration.SHORT).show2()
    else
      onError(response)
  }

  private fun onLoginSuccess(userModel: UserModel, token: String, role: String) {
    // Failures while switching accounts are routed to mapError. Navigation happens only after
    // onSwitchAccount finishes without throwing.
    coroutineScope.launchSafely(onError = ::mapError) {
      // The match is exact and case-sensitive, so any other role, such as "Student", passes false.
      userUseCase.onSwitchAccount(token, userModel, role == "student")
      // hasParent is read after the switch, so it reflects what onSwitchAccount stored.
      loginView.navigateAfterLogin(userModel, userSharedPreference.hasParent)
    }
  }

  private fun loadHelpFeedback() {
    // When the cache has no list, the view model keeps its default URL.
    webViewSharedPreferenceService.getWebViewList()?.let {
      viewModel.helpFeedbackUrl.value = it.helpFeedback
    }
  }

}
