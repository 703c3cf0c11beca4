package theme

/**
 * The meeting UI kit's theme, from the default design tokens of [UiTokens].
 */
object DyteTheme {
    val instance: DyteTheme get() = this

    val designTokens = DesignTokens(UiTokens.defaultTokens())

    class DesignTokens(tokens: UiTokens) {
        val colors = Colors(tokens)
    }

    class Colors(tokens: UiTokens) {
        /** The screens' background, an ARGB color. */
        val background: Int = tokens.colors().background().primary()
    }
}
