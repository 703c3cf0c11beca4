/*
 * Drives a registration screen, keeping form input and field errors in a UserProfileViewModel that
 * the view observes. Field-change handlers write into the view model and clear that field's error,
 * and a non-blank name starts a debounced suggestion request. registerUser validates the fields,
 * sends the request on the IO dispatcher and emits the returned token on stateFlow. A verification
 * result signs the user in and opens the start screen. Injected fields must be set by
 * injectDependencies before any handler runs.
 */
package com.prirevel.app.ui.register

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.auth.AuthRepository
import app.network4.NetworkClientFactory
import app.network5.getOrThrow
import app.util2.launchSafely
import com.prirevel.app.R
import app.resources.ResourceProvider
import app.ui.DeviceLayoutHelper
import app.user.UserRepository
import app.user.UserUseCaseImpl
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import com.prirevel.app.model.register.RegisterRequest
import com.prirevel.app.model.register.verification.verify.SignUpVerificationVerifyResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import verification.SignupResult
import ui.profile.UserProfileViewModel

class RegisterPresenter(
    coreView: CoreView,
) : CorePresenter<UserProfileViewModel>(coreView) {

    @Inject
    lateinit var screenUtils: DeviceLayoutHelper

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var authRepository: AuthRepository

    @Inject
    lateinit var resourceService: ResourceProvider

    @Inject
    lateinit var userUseCase: UserUseCaseImpl

    /**
     * Created with no replay, so a collector that subscribes after a TokenReceived emission never
     * sees that event.
     */
    val stateFlow = MutableSharedFlow<RegisterEvent>()

    override fun injectDependencies() {
        NetworkClientFactory.createClient().injectRegisterPresenter(this)
    }

    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner): UserProfileViewModel =
        ViewModelProvider(viewModelStoreOwner)[id, UserProfileViewModel::class.java]

    override fun onCreate() {
        super.onCreate()
        // Every new screen starts with the "student" account type until setUserType is called with
        // another id.
        setUserType("student")
    }

    fun handleSignupResult(result: SignupResult) {
        when (result) {
            is SignupResult.VerifyCodeError -> {}
            is SignupResult.VerifyCodeSuccess -> {
                // Only the success case does work; the account is switched first so that
                // getStartIntent reflects the new user.
                coroutineScope.launchSafely(onError = ::mapError) {
                    val userResult = result.response as SignUpVerificationVerifyResponse
                    val token = result.token
                    val userModel = userResult.user
                    val type = userResult.loginInfo.loginAs
                    // Any loginAs value other than "student" switches to a non-student account.
                    val isStudent = type == "student"

                    userUseCase.onSwitchAccount(token, userModel, isStudent)
                    context.startActivity(userUseCase.getStartIntent(context))
                }
            }
        }
    }

    fun onNameChanged(it: String) {
        viewModel.name = it
        viewModel.nameError = null
        // An empty name asks for no suggestion.
        if(it.isNotEmpty()){
            loadNameSuggestion()
        }

    }

    fun onEmailChanged(it: String) {
        viewModel.email = it
        viewModel.emailError = null
    }

    fun onPasswordChanged(it: String) {
        viewModel.password = it
        viewModel.passwordError = null
    }

    fun setUserType(id: String) {
        viewModel.userType = id

    }

    /**
     * A non-empty error text on a field marks it invalid; the onXChanged handlers reset it to
     * null.
     */
    fun registerUser() {
        var isError = false
        if (viewModel.name.trim().isEmpty()) {
            isError = true
            viewModel.nameError = resourceService.getString(R.string.errorNameEmpty)
        }
        if (viewModel.password.trim().isEmpty()) {
            isError = true
            viewModel.passwordError = resourceService.getString(R.string.errorPasswordEmpty)
        }
        // A blank email returns here, after any name and password errors have already been set by
        // the checks above.
        if (viewModel.email.trim().isEmpty()) {
            viewModel.emailError = resourceService.getString(R.string.errorEmailEmpty)
            return
        }
        if(isError) return
        // Input is trimmed before sending, so " Ann " is registered as "Ann".
        coroutineScope.launchSafely(onError = ::mapError){
            val registerRequest = RegisterRequest(
                fullname = viewModel.name.trim(),
                password = viewModel.password.trim(),
                username = viewModel.email.trim(),
                deviceId = userRepository.getDeviceToken(),
                account = viewModel.userType
            )
            val result = withContext(Dispatchers.IO) {
                authRepository.register(registerRequest).getOrThrow()
            }
            stateFlow.emit(RegisterEvent.TokenReceived(result.user.token))
        }
    }

    private var nameSuggestionJob: Job? = null

    private fun loadNameSuggestion() {
        // Whitespace-only input such as "  " passes the isNotEmpty check in onNameChanged but
        // stops here.
        if (viewModel.name.trim().isEmpty()) return
        // Cancelling the pending job restarts the 500 ms wait, so three keystrokes within that
        // time lead to a single request.
        nameSuggestionJob?.cancel()
        nameSuggestionJob = coroutineScope.launchSafely(
            onError = ::mapError
        ) {
            // Debounce typing before asking for suggestions
            delay(500)
            val nameSuggestion = withContext(Dispatchers.IO) {
                // The name is read after the delay, so the request uses the latest typed value.
                authRepository.usernameSuggestion(viewModel.name)
            }
            viewModel.interests = nameSuggestion
        }
    }

}
