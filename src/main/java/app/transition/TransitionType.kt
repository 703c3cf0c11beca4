/*
 * The two transition kinds: no animation or a fade.
 */
package app.transition

enum class TransitionType {
    NONE,
    FADE
}
