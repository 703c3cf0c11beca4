package verification

/**
 * Result of asking for a verification code (first send or resend).
 */
sealed class VerificationCodeResult {
    class VerificationCodeSuccess(val token: String, val message: String? = null) : VerificationCodeResult()

    class VerificationCodeError(val message: String) : VerificationCodeResult()
}
