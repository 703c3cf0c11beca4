/*
 * Runs the password-recovery steps of an AuthFlow. register asks the backend to start recovery by
 * email or phone and returns the token it gets back. forgotPassword sends that token through
 * forgotPasswordSend, and verifyCode sends the token with the user's code. mapVerifyResult turns a
 * successful verification into screen text. Each backend call runs in safeWithContext on
 * Dispatchers.IO, and a null result becomes an error result carrying the message its handler
 * captured.
 */
package garnolio

import javax.inject.Inject

import auth.AuthFlow
import com.prirevel.app.model.forgot.ForgotRequest
import com.prirevel.app.model.forgot.NewVerifCodeRequest
import com.prirevel.app.model.forgot.VerifyForgotRequest
import com.prirevel.app.model.forgot.ForgotResponse
import app.auth.AuthRepository
import com.prirevel.app.R
import app.resources.ResourceProvider
import app.util2.safeWithContext
import kotlinx.coroutines.Dispatchers
import verification.SignupResult
import verification.VerificationCodeResult
import verification.VerificationRequest
import verification.VerificationUiModel

class VerificationForgotService @Inject constructor(
    private val resourceService: ResourceProvider,
    private val authRepository: AuthRepository
) : AuthFlow {
    /**
     * The cast throws ClassCastException if the success result holds anything other than a
     * ForgotResponse.
     */
    override fun mapVerifyResult(verifyResult: SignupResult.VerifyCodeSuccess): VerificationUiModel {
        // verifyCode below builds the success result from a ForgotResponse.
        val response = verifyResult.response as ForgotResponse
        // Only the first string takes a value from the response, its message; the title,
        // description and action are fixed resource strings.
        return VerificationUiModel(
            resourceService.getString(
                R.string.forgotVerifiedMessage,
                response.message
            ),
            resourceService.getString(R.string.forgotVerifiedTitle),
            resourceService.getString(R.string.forgotVerifiedDescription),
            resourceService.getString(R.string.forgotVerifiedAction)
        )
    }

    override suspend fun register(requestModel: VerificationRequest?, token: String?): VerificationCodeResult {
        // Stays empty if the call returns null without the error handler running, so the error
        // result then carries "".
        var error = ""
        val forgotPasswordResponse = safeWithContext(Dispatchers.IO, errorHandler = { it ->
            error = it.message ?: ""
        }) {
            // Arguments: type, phone, email
            val forgotRequest = ForgotRequest(
                if (requestModel is VerificationRequest.EmailVerificationRequest) "email" else "phone",
                if (requestModel is VerificationRequest.PhoneVerificationRequest) requestModel.phone else null,
                if (requestModel is VerificationRequest.EmailVerificationRequest) requestModel.email else null
            )
            authRepository.forgotPassword(forgotRequest)
        }

        return when {
            // A null response is the failure case here, whether it came from a thrown exception or
            // not.
            forgotPasswordResponse == null -> VerificationCodeResult.VerificationCodeError(
                error
            )
            else ->
                VerificationCodeResult.VerificationCodeSuccess(
                    forgotPasswordResponse.token
                )
        }
    }

    override fun getRegisterPath(): String = resourceService.getString(R.string.registerPath)

    override suspend fun forgotPassword(
        requestModel: VerificationRequest?,
        token: String?
    ): VerificationCodeResult {
        var error = ""
        val forgotPasswordResponse = safeWithContext(Dispatchers.IO, errorHandler = { it ->
            error = it.message ?: ""
        }) {
            // A null token is sent as an empty string.
            val forgotRequest = NewVerifCodeRequest(
                token ?: ""
            )
            authRepository.forgotPasswordSend(forgotRequest)
        }

        return when {
            forgotPasswordResponse == null -> VerificationCodeResult.VerificationCodeError(
                error
            )
            else ->
                VerificationCodeResult.VerificationCodeSuccess(
                    forgotPasswordResponse.token,
                    forgotPasswordResponse.message
                )
        }
    }

    override fun getForgotPath(): String = resourceService.getString(R.string.forgotPath)

    override suspend fun verifyCode(
        requestModel: VerificationRequest?,
        token: String?,
        code: String?
    ): SignupResult {
        var error = ""
        val forgotPasswordResponse = safeWithContext(Dispatchers.IO, errorHandler = { it ->
            error = it.message ?: ""
        }) {
            // A null token or code is sent as an empty string.
            val forgotRequest =
                VerifyForgotRequest(
                    token = token ?: "",
                    code = code ?: ""
                )
            authRepository.forgotPasswordVerify(forgotRequest)
        }

        return when {
            forgotPasswordResponse == null -> SignupResult.VerifyCodeError(error)
            else -> SignupResult.VerifyCodeSuccess(forgotPasswordResponse.token, forgotPasswordResponse)
        }
    }

    /**
     * Always true, so this flow is never switched off.
     */
    override val isEnabled: Boolean
        get() = true
}
