/*
 * Runs the sign-up verification steps of AuthFlow: choosing a verification method, sending a code
 * again, checking the entered code, and building the success screen text. Each suspend call sends
 * one repository request inside safeWithContext on the IO dispatcher, with an error handler that
 * records a message. A response that comes back becomes a success result, and a missing response
 * becomes an error result carrying that message. Paths and screen text come from string resources
 * through ResourceProvider. mapVerifyResult expects the success produced by verifyCode.
 */
package garnolio

import javax.inject.Inject

import app.auth.AuthRepository
import app.resources.ResourceProvider
import com.prirevel.app.R
import app.util2.safeWithContext
import auth.AuthFlow
import com.prirevel.app.model.register.verification.method.SignUpVerificationMethodRequest
import com.prirevel.app.model.register.verification.method.SignUpVerificationMethodResponse
import com.prirevel.app.model.register.verification.resend.SignUpVerificationMethodSendRequest
import com.prirevel.app.model.register.verification.resend.SignUpVerificationMethodSendResponse
import com.prirevel.app.model.register.verification.verify.SignUpVerificationVerifyRequest
import com.prirevel.app.model.register.verification.verify.SignUpVerificationVerifyResponse
import kotlinx.coroutines.Dispatchers
import verification.SignupResult
import verification.VerificationCodeResult
import verification.VerificationRequest
import verification.VerificationUiModel

class VerificationRegisterService @Inject constructor(
    private val resourceService: ResourceProvider,
    private val authRepository: AuthRepository,
) : AuthFlow {

    override fun getRegisterPath(): String = resourceService.getString(R.string.registerPath)

    override fun getForgotPath(): String = resourceService.getString(R.string.forgotPath)

    override suspend fun register(
        requestModel: VerificationRequest?,
        value: String?,
    ): VerificationCodeResult {
        // errorMessage is a var because the errorHandler lambda assigns it; it stays null unless
        // the handler runs.
        var errorMessage: String? = null
        var result: SignUpVerificationMethodResponse? = null
        result =
            safeWithContext<SignUpVerificationMethodResponse>(
                context = Dispatchers.IO,
                errorHandler = { e -> errorMessage = e.message ?: "" },
            ) {
                authRepository.signupVerificationMethod(
                    SignUpVerificationMethodRequest(
                        token = value ?: "",
                        type = if (requestModel is VerificationRequest.EmailVerificationRequest) "email" else "phone",
                        phone = (requestModel as? VerificationRequest.PhoneVerificationRequest)?.phone,
                        email = (requestModel as? VerificationRequest.EmailVerificationRequest)?.email,
                    ),
                )
            }
        // A non-null response gives a success with user.token and the server message. Otherwise
        // the error holds the handler's message, or "" when the handler never ran or the exception
        // had no message.
        return result?.let {
            VerificationCodeResult.VerificationCodeSuccess(
                token = it.user.token,
                message = it.message,
            )
        } ?: VerificationCodeResult.VerificationCodeError(errorMessage ?: "")
    }

    /**
     * Sends a code again for the token passed in value; requestModel is not read here.
     */
    override suspend fun forgotPassword(
        requestModel: VerificationRequest?,
        value: String?,
    ): VerificationCodeResult {
        var errorMessage: String? = null
        var result: SignUpVerificationMethodSendResponse? = null
        result =
            safeWithContext<SignUpVerificationMethodSendResponse>(
                context = Dispatchers.IO,
                errorHandler = { e -> errorMessage = e.message ?: "" },
            ) {
                authRepository.signupVerificationCodeSend(
                    SignUpVerificationMethodSendRequest(
                        token = value ?: "",
                    ),
                )
            }
        // Uses the same success and error mapping as register.
        return result?.let {
            VerificationCodeResult.VerificationCodeSuccess(
                token = it.user.token,
                message = it.message,
            )
        } ?: VerificationCodeResult.VerificationCodeError(errorMessage ?: "")
    }

    override suspend fun verifyCode(
        requestModel: VerificationRequest?,
        value: String?,
        code: String?,
    ): SignupResult {
        var errorMessage: String? = null
        var result: SignUpVerificationVerifyResponse? = null
        // Unlike the two calls above, this handler ignores the exception text and stores a fixed
        // localized message.
        result =
            safeWithContext<SignUpVerificationVerifyResponse>(
                context = Dispatchers.IO,
                errorHandler = { e ->
                    errorMessage = resourceService.getString(R.string.verifyCodeError)
                },
            ) {
                authRepository.signupVerificationCodeVerify(
                    SignUpVerificationVerifyRequest(
                        token = value ?: "",
                        code = code ?: "",
                    ),
                )
            }
        // The success token comes from accessToken, not user.token, and the whole response is kept
        // for mapVerifyResult.
        return result?.let {
            SignupResult.VerifyCodeSuccess(
                token = it.accessToken,
                response = it,
            )
        } ?: SignupResult.VerifyCodeError(errorMessage ?: "")
    }

    override fun mapVerifyResult(verifyResult: SignupResult.VerifyCodeSuccess): VerificationUiModel {
        // The cast succeeds only when response is a SignUpVerificationVerifyResponse, as
        // verifyCode stores it; any other type throws ClassCastException.
        val verifyCodeSuccessModel = verifyResult.response as SignUpVerificationVerifyResponse
        // The title string is formatted with user.name, and an empty string is used when the name
        // is null.
        return VerificationUiModel(
            title = resourceService.getString(R.string.verifySuccessTitle, verifyCodeSuccessModel.user.name ?: ""),
            message = resourceService.getString(R.string.verifySuccessSubtitle),
            note = resourceService.getString(R.string.verifySuccessEmailText),
            buttonText = resourceService.getString(R.string.verifySuccessInfoText),
        )
    }
}
