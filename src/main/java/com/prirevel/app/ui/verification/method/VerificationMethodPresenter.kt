/*
 * Drives the verification-method screen, keeping the method flag and typed inputs in the view
 * model's state. On submit it sends a phone or email request through the AuthFlow chosen for the
 * token's type. A successful request shows a confirmation snackbar and emits a SubmitEvent, which
 * the activity turns into navigation to the OTP screen. Dependencies are injected by
 * injectDependencies, and repository resolves lazily from them.
 */
package com.prirevel.app.ui.verification.method

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import auth.AuthFlow
import auth.AuthServiceProvider
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import app.resources2.PdsSnackBar
import app.resources2.PdsSnackBar.Duration.SHORT
import com.prirevel.app.R
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import app.network4.NetworkClientFactory
import app.resources.ResourceProvider
import app.state.ScreenViewModel
import app.state.VerificationToken
import verification.VerificationCodeResult
import verification.VerificationRequest

class VerificationMethodPresenter(
    coreView: CoreView,
    private val param: VerificationToken
) : CorePresenter<ScreenViewModel>(coreView) {

    @Inject
    lateinit var serviceSelector: AuthServiceProvider

    @Inject
    lateinit var resourceService: ResourceProvider

    /**
     * Lazy, so getHandler runs on first use after serviceSelector has been injected; reaching it
     * earlier would throw for the uninitialized lateinit.
     */
    val repository: AuthFlow by lazy { serviceSelector.getHandler(param.type) }
    val events = MutableSharedFlow<VerificationMethodEvent>()

    override fun injectDependencies() {
        NetworkClientFactory.instance.createClient().injectVerificationMethodPresenter(this)
    }

    override fun onViewAttached() {
        super.onViewAttached()
        viewModel.state.title = repository.getRegisterPath()
        viewModel.state.subtitle = repository.getForgotPath()
        viewModel.state.isVisible = repository.isEnabled
    }

    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner): ScreenViewModel {
        return ViewModelProvider(viewModelStoreOwner)[id, ScreenViewModel::class.java]
    }

    private fun isValidPhone(phoneNumber: String): Boolean {
        // Accepts only six or more characters, so 12345 is rejected and 123456 passes; the
        // characters themselves are not checked.
        return phoneNumber.isNotEmpty() && phoneNumber.length > 5
    }

    fun disableAction() {
        viewModel.state.isLoading = false
    }

    /**
     * isLoading doubles as the method flag that onClickSubmit reads: true builds a phone request
     * from input, false builds an email request from message.
     */
    fun enableAction() {
        viewModel.state.isLoading = true
    }

    fun updateCode(code: String) {
        viewModel.state.message = code
    }

    fun updatePhone(phone: String) {
        viewModel.state.input = phone
    }

    fun onClickSubmit() {
        // Returns early while the view model's loading flag is true, so repeated taps do not send
        // a second request.
        if (viewModel.loading.value == true) return
        // state.loading is set while the phone method is chosen
        if (viewModel.state.isLoading && !isValidPhone(viewModel.state.input)) {
            PdsSnackBar.make(context, "The phone format is invalid", SHORT)
                .show()
            return
        }
        // Errors reported by safeLaunchWithLoading are handled by mapError. A
        // VerificationCodeError returned by register is shown as a snackbar with its message and
        // emits no event.
        coroutineScope.safeLaunchWithLoading(onError = ::mapError) {
            val request = if (viewModel.state.isLoading) {
                VerificationRequest.PhoneVerificationRequest(viewModel.state.input)
            } else {
                VerificationRequest.EmailVerificationRequest(viewModel.state.message)
            }
            when (val code = repository.register(request, param.token)) {
                is VerificationCodeResult.VerificationCodeError -> PdsSnackBar.make(
                    context, code.message,
                    SHORT
                )
                    .show()

                is VerificationCodeResult.VerificationCodeSuccess -> {
                    // The confirmation text follows the request type: an email request gets the
                    // email-sent string, and a phone request gets the WhatsApp-sent string.
                    val message = when (request) {
                        is VerificationRequest.EmailVerificationRequest -> resourceService.getString(
                            R.string.OTP_EMAIL_SENT_MESSAGE
                        )

                        is VerificationRequest.PhoneVerificationRequest -> resourceService.getString(
                            R.string.OTP_WHATSAPP_SENT_MESSAGE
                        )
                    }
                    PdsSnackBar.make(context, message, SHORT).show()
                    // The request that was sent is passed on with the token. With
                    // no replay, emit suspends until active collectors receive it.
                    events.emit(
                        VerificationMethodEvent.SubmitEvent(
                            code.token, request
                        )
                    )
                }
            }
        }
    }
}
