package theme

/**
 * The meeting UI kit's theme, from the default design tokens of [UiTokens].
 */
object DyteTheme {
    val instance: DyteTheme get() = this

    val designTokens = DesignTokens(UiTokens.defaultTokens())

    private val radii = listOf(0, 2, 4, 6, 8, 10, 12, 16, 20, 24, 9999)
    private val borders = listOf(0, 1, 1, 2, 2, 2, 3, 3, 4, 4, 4)
    private val themeColors = ThemeColors(UiTokens.defaultTokens())

    /** Corner radii in dp, by step (0 square ... 10 fully round). */
    fun radius(): List<Int> = radii

    fun borderRadius(): List<Int> = radii

    /** Border widths in dp, by step. */
    fun border(): List<Int> = borders

    fun colors(): ThemeColors = themeColors

    /** ARGB colors of the kit's small views: light text and icons on the dark background. */
    class ThemeColors(tokens: UiTokens) {
        private val background = tokens.colors().background().primary()
        private val text = tokens.colors().text().primary().value()

        fun background(): Int = background
        fun icon(): Int = text
        fun text(): Int = text
    }

    class DesignTokens(tokens: UiTokens) {
        val colors = Colors(tokens)
    }

    class Colors(tokens: UiTokens) {
        /** The screens' background, an ARGB color. */
        val background: Int = tokens.colors().background().primary()
    }
}
