/*
 * Names the next step after a verification; the presenter sets MULTIPLE_ACCOUNT or SET_PASSWORD in
 * the forgot flow.
 */
package ui.verification.otp

enum class NextStep {
    MULTIPLE_ACCOUNT, SET_PASSWORD, DIALOG
}
