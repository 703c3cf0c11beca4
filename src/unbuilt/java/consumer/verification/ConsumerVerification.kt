/*
 * Works out a consumer's verification status once, when the object is built, from a
 * ConsumerSession's verification sessions. Three predicates each check the session list for one
 * type and state pair, and their results choose the status. An empty list matches none of them, so
 * it yields NeedsVerification. Email and phone are passed through from the session unchanged.
 */
package consumer.verification

import session.ConsumerSession

internal class ConsumerVerification(
    private val session: ConsumerSession
) {
    private val accountId = session.accountId
    val email = session.email
    val phone = session.phone

    // Verified when there is a verified SMS session or a started sign-up session
    private val verified = hasVerifiedSmsSession(session) || hasStartedSignUpSession(session)

    /**
     * The checks run in order, so if there are SMS sessions in both the Verified and Started
     * states, the result is Verified.
     */
    val verificationState = if (verified) {
        VerificationStatus.Verified
    } else if (hasStartedSmsSession(session)) {
        VerificationStatus.VerificationStarted
    } else {
        VerificationStatus.NeedsVerification
    }

    private fun hasStartedSmsSession(consumerSession: ConsumerSession): Boolean {
        return consumerSession.verificationSessions.any { session ->
            session.type == ConsumerSession.VerificationSession.SessionType.Sms && session.state == ConsumerSession.VerificationSession.SessionState.Started
        }
    }

    private fun hasVerifiedSmsSession(consumerSession: ConsumerSession): Boolean {
        return consumerSession.verificationSessions.any { session ->
            session.type == ConsumerSession.VerificationSession.SessionType.Sms && session.state == ConsumerSession.VerificationSession.SessionState.Verified
        }
    }

    /**
     * A started sign-up session counts as fully verified, while a started SMS session only yields
     * VerificationStarted.
     */
    private fun hasStartedSignUpSession(consumerSession: ConsumerSession): Boolean {
        return consumerSession.verificationSessions.any { session ->
            session.type == ConsumerSession.VerificationSession.SessionType.SignUp && session.state == ConsumerSession.VerificationSession.SessionState.Started
        }
    }
}
