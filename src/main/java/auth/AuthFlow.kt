/*
 * Contract for one account verification flow. register and forgotPassword each return a
 * VerificationCodeResult, and each flow reports its own path. verifyCode takes the code and
 * returns a SignupResult, and mapVerifyResult turns that result's VerifyCodeSuccess case into a
 * VerificationUiModel.
 */
package auth

import verification.SignupResult
import verification.VerificationCodeResult
import verification.VerificationRequest
import verification.VerificationUiModel

interface AuthFlow {
    /**
     * Defaults to false unless an implementation overrides it.
     */
    val isEnabled: Boolean
        get() = false

    suspend fun register(
        requestModel: VerificationRequest?,
        token: String?
    ): VerificationCodeResult

    fun getRegisterPath(): String

    suspend fun forgotPassword(
        requestModel: VerificationRequest?,
        token: String?
    ): VerificationCodeResult

    fun getForgotPath(): String

    suspend fun verifyCode(
        requestModel: VerificationRequest?,
        token: String?,
        code: String?
    ): SignupResult

    fun mapVerifyResult(verifyResult: SignupResult.VerifyCodeSuccess): VerificationUiModel
}
