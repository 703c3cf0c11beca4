/*
 * Lists five verification states; ConsumerVerification produces only Verified, VerificationStarted
 * or NeedsVerification.
 */
package consumer.verification

internal enum class VerificationStatus {
    Verified,
    NeedsVerification,
    VerificationStarted,
    SignedOut,
    Error
}
