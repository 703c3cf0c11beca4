/*
 * Names the action that a passcode outcome passes to the fragment's listener.
 */
package app.consultants.ui

enum class PassCodeAction {
    APPLY_PASSCODE
}
