package garnolio

import Bm.d0_2
import auth.AuthFlow
import com.prirevel.app.model.forgot.ForgotRequest
import com.prirevel.app.model.forgot.NewVerifCodeRequest
import com.prirevel.app.model.forgot.VerifyForgotRequest
import com.prirevel.app.model.register.verification.verify.SignUpVerificationVerifyResponse
import app.auth.AuthRepository
import app.resources2.StringIds
import app.resources.ResourceProvider
import app.util2.safeWithContext
import verification.SignupResult
import verification.VerificationCodeResult
import verification.VerificationRequest
import verification.VerificationUiModel

class VerificationForgotService(
    private val resourceService: ResourceProvider,
    private val authRepository: AuthRepository
) : AuthFlow {
    override fun mapVerifyResult(verifyResult: SignupResult.VerifyCodeSuccess): VerificationUiModel {
        // The response must be a SignUpVerificationVerifyResponse; any other type throws
        // ClassCastException here.
        val response = verifyResult.response as SignUpVerificationVerifyResponse
        // A null user name is formatted as an empty string.
        return VerificationUiModel(
            resourceService.getFormattedString(
                StringIds.forgotVerifiedMessage,
                response.user.name ?: ""
            ),
            resourceService.getString(StringIds.forgotVerifiedTitle),
            resourceService.getString(StringIds.forgotVerifiedDescription),
            resourceService.getString(StringIds.forgotVerifiedAction)
        )
    }

    suspend override fun onRequestVerificationCode(requestModel: VerificationRequest?, token: String?): VerificationCodeResult {
        // Left empty when the caught error carries no message.
        var error = ""
        // A null result counts as failure and is reported with the captured error message.
        val forgotPasswordResponse = safeWithContext(d0_2.b(), onError = { it ->
            error = it.message ?: ""
        }) {
            // Arguments: type, phone, email
            val forgotRequest = ForgotRequest(
                if (requestModel is VerificationRequest.EmailVerificationRequest) "email" else "phone",
                if (requestModel is VerificationRequest.PhoneVerificationRequest) requestModel.phone else null,
                if (requestModel is VerificationRequest.EmailVerificationRequest) requestModel.email else null
            )
            // A null requestModel is sent as type "phone" with neither phone nor email set.
            authRepository.forgotPassword(forgotRequest)
        }

        return when {
            forgotPasswordResponse == null -> VerificationCodeResult.VerificationCodeError(
                error
            )
            else ->
                VerificationCodeResult.VerificationCodeSuccess(
                    forgotPasswordResponse.token
                )
        }
    }

    override fun getRegisterPath(): String = resourceService.getString(StringIds.registerPath)

    override suspend fun onResendVerificationCode(
        requestModel: VerificationRequest?,
        token: String?
    ): VerificationCodeResult {
        var error = ""
        val forgotPasswordResponse = safeWithContext(d0_2.b(), onError = { it ->
            error = it.message ?: ""
        }) {
            // Only the token is sent, so requestModel is ignored when resending.
            val forgotRequest = NewVerifCodeRequest(
                token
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

    override fun getForgotPath(): String = resourceService.getString(StringIds.forgotPath)

    suspend override fun onVerify(
        requestModel: VerificationRequest?,
        token: String?,
        code: String?
    ): SignupResult {
        var error = ""
        val forgotPasswordResponse = safeWithContext(d0_2.b(), onError = { it ->
            error = it.message ?: ""
        }) {
            // Token and code are passed through unchanged, even when null.
            val forgotRequest =
                VerifyForgotRequest(
                    token = token,
                    code = code
                )
            authRepository.forgotPasswordVerify(forgotRequest)
        }

        return when {
            // On success, the result carries both the returned token and the full response, which
            // mapVerifyResult later casts.
            forgotPasswordResponse == null -> SignupResult.VerifyCodeError(error)
            else -> SignupResult.VerifyCodeSuccess(forgotPasswordResponse.token, forgotPasswordResponse)
        }
    }

    /**
     * This flow is always enabled.
     */
    override val isEnabled: Boolean
        get() = true
}
