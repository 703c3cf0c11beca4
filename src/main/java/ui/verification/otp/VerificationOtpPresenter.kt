/*
 * Drives the OTP verification screen. It fills the view model's state from OtpParams, runs the
 * resend countdown, and sends the entered code or a resend request through the AuthFlow that the
 * injected AuthServiceProvider returns for the params' type. Outcomes reach the view as snack bars
 * or as the view-model fields navigator, dialogType and dialogData. Injection must happen before
 * the verifier is first used, because building it reads resolver.
 */
package ui.verification.otp

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.network4.NetworkClientFactory
import app.resources.ResourceProvider
import app.resources2.PdsSnackBar
import com.prirevel.app.R
import auth.AuthFlow
import auth.AuthServiceProvider
import auth.AuthServiceProvider.AuthType
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import com.prirevel.app.model.forgot.ForgotResponse
import javax.inject.Inject
import verification.SignupResult
import verification.VerificationCodeResult
import verification.VerificationRequest

class VerificationOtpPresenter(
    coreView: CoreView,
    private val param: OtpParams
) :
    CorePresenter<VerificationOtpViewModel>(coreView) {

    /**
     * Lazy so that the lateinit resolver is read only on first use; reading it before injection
     * throws.
     */
    private val verifier by lazy { createVerifier() }

    @Inject
    lateinit var resolver: AuthServiceProvider

    @Inject
    lateinit var resourceService: ResourceProvider


    override fun onCreate() {
        super.onCreate()
        // Starts the resend countdown at 60. decrementCountdown lowers it by one per call, and a
        // successful resend sets it back to 60.
        viewModel.state.duration = 60

        when (val request = param.requestModel) {
            is VerificationRequest.EmailVerificationRequest -> {
                viewModel.state.phone = request.email
            }
            is VerificationRequest.PhoneVerificationRequest -> {
                // Both request kinds fill the same phone field: an email is shown as is, and a
                // phone number gets a leading plus, so 441234 becomes +441234.
                viewModel.state.phone = "+" + request.phone
            }
        }
    }

    override fun injectDependencies() {
        NetworkClientFactory.instance.createClient().injectVerificationOtpPresenter(this)
    }

    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner): VerificationOtpViewModel {
        return ViewModelProvider(viewModelStoreOwner)[VerificationOtpViewModel::class.java]
    }

    fun decrementCountdown() {
        val state = viewModel.state
        state.duration = state.duration - 1
    }

    fun clearError() {
        // Dismisses the dialog by clearing dialogData, the field that verify fills for successes
        // outside the forgot flow.
        viewModel.dialogData = null
    }

    private fun createVerifier(): AuthFlow {
        return resolver.getHandler(param.type)
    }

    fun onCodeChanged(it: String) {
        viewModel.state.code = it
    }

    fun resendVerificationCode() {
        // Ignores taps while a request is loading, so repeated presses cannot start overlapping
        // calls.
        if (viewModel.loading.value == true) return
        coroutineScope.safeLaunchWithLoading(onError = ::mapError) {
            // A resend calls the handler's forgotPassword with the original request and token,
            // whatever the auth type.
            val result = verifier.forgotPassword(param.requestModel, param.token)

            when (result) {
                is VerificationCodeResult.VerificationCodeError -> {
                    PdsSnackBar.create(context, result.message, PdsSnackBar.Duration.SHORT).show2()
                }
                is VerificationCodeResult.VerificationCodeSuccess -> {
                    viewModel.state.duration = 60
                    // A success without a message still shows a snack bar, with empty text.
                    PdsSnackBar.create(
                        context,
                        result.message ?: "",
                        PdsSnackBar.Duration.SHORT
                    ).show2()
                }
            }
        }
    }

    fun verify() {
        if (viewModel.loading.value == true) return
        // An empty code is rejected on the device with a snack bar, and no request is sent.
        if (viewModel.state.code.isEmpty()) {
            PdsSnackBar.create(context, resourceService.getString(R.string.emptyCodeMessage), PdsSnackBar.Duration.SHORT).show2()
            return
        }
        coroutineScope.safeLaunchWithLoading(onError = ::mapError) {
            val result = verifier.verifyCode(param.requestModel,
                param.token, viewModel.state.code)
            when (result) {
                is SignupResult.VerifyCodeError -> {
                    PdsSnackBar.create(context, result.message, PdsSnackBar.Duration.SHORT).show2()
                }
                is SignupResult.VerifyCodeSuccess -> {
                    // The success result is stored for navigation before the next step is chosen.
                    viewModel.navigator = result
                    // The forgot flow picks the next dialog from the response instead of mapping the result
                    if (param.type == AuthType.FORGOT) {
                        // In the FORGOT flow the response is cast to ForgotResponse, and the cast
                        // throws if it is another type. Its isMultipleAccount flag chooses
                        // MULTIPLE_ACCOUNT; otherwise the next step is SET_PASSWORD.
                        if ((result.response as ForgotResponse).isMultipleAccount)
                            viewModel.dialogType = NextStep.MULTIPLE_ACCOUNT
                        else
                            viewModel.dialogType = NextStep.SET_PASSWORD
                    } else {
                        // Other types leave dialogType unchanged, and the handler turns the result
                        // into the dialog data.
                        viewModel.dialogData = verifier.mapVerifyResult(result)
                    }
                }
            }
        }
    }
}
