package app.resources2

import androidx.compose.ui.graphics.Color

/**
 * Members with get() create their Color on every read. The others are created once, when the
 * object is initialized.
 */
object AppColors {
    val primaryBlack: Color get() = Color(0xFF202020)
    val black: Color = Color(0xFF000000)
    val accentGreen: Color get() = Color(0xFF82E180)
    val blueLight: Color get() = Color(0xFF2FACE2)
    val greenSecondary: Color get() = Color(0xFF42B67B)
    val white: Color get() = Color(0xFFFFFFFF)
    val lightSubtle get() = Color(0xFFF8F9F9)
    /**
     * darkSecondary and the private darkGrey hold the same value, 0xFF434955.
     */
    val darkSecondary = Color(0xFF434955)
    val neutralGrey1 = Color(0xFF82868B)
    private val darkGrey = Color(0xFF434955)
    /**
     * The alpha byte is 0x47, which is 71/255, so this black is about 28% opaque.
     */
    private val translucentBlack = Color(0x47000000)
    private val slateGrey = Color(0xFF797E86)
    private val silverGrey = Color(0xFFAFB0C8)
    private val blue = Color(0xFF4285F4)
    private val paleGrey = Color(0xFFD8D6DE)
    private val green = Color(0xFF28C76F)
    private val red = Color(0xFFEA5455)
    private val orange = Color(0xFFFF9F43)
    private val cyan = Color(0xFF00CFE8)
}
