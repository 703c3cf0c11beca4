/*
 * Two card faces, each with a rotation angle and a link to the other.
 */
package app.ui.widget2

enum class CardSide(val angle: Float) {
    Front(0f) { override val opposite: CardSide get() = Back },
    Back(180f) { override val opposite: CardSide get() = Front };

    abstract val opposite: CardSide
}
