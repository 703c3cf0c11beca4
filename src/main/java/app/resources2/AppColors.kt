/*
 * Holds the app's fixed palette of Compose Color values. A set of base hex colors, many of them
 * private, backs public role names that point back to them, so several roles share one value. None
 * of these values changes with the theme; the theme-aware variants are extensions on the Material
 * Colors in this package.
 */
package app.resources2

import androidx.compose.ui.graphics.Color

object AppColors {
    /**
     * A property with get() builds a new Color on each read, while a plain one stores it once.
     * Color is an inline value class, so both read back equal.
     */
    val primaryBlack: Color get() = Color(0xFF202020)
    val black: Color = Color(0xFF000000)
    val accentGreen: Color get() = Color(0xFF82E180)
    val blueLight: Color get() = Color(0xFF2FACE2)
    val greenSecondary: Color get() = Color(0xFF42B67B)
    val white: Color get() = Color(0xFFFFFFFF)
    val lightSubtle get() = Color(0xFFF8F9F9)
    val darkSecondary = Color(0xFF434955)
    val neutralGrey1 = Color(0xFF82868B)
    private val darkGrey = Color(0xFF434955)
    /**
     * The leading byte 0x47 is the alpha, so this black is partly see-through; darkSemiTransparent
     * exposes it.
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

    // Brand and neutral palette (light-theme values; PrirevelColor gives the theme-aware roles).
    val primary: Color get() = accentGreen
    /**
     * Same hex as accentGreen, and so as primary, but it is a separate stored value, so changing
     * one leaves the others as they are.
     */
    val greenPrimary = Color(0xFF82E180)
    val greenLight = Color(0xFFAAE37A)
    val gold = Color(0xFFFABB0A)
    val orangePrimary = Color(0xFFF97C22)
    val lightSecondary = Color(0xFFD4D5E1)
    val greyPrimary = Color(0xFFB2B4B6)
    val lightDark: Color get() = greyPrimary
    val naturalDark1 = Color(0xFFB8C2CC)
    val neutralGrey2 = Color(0xFFBFC5CC)
    val neutralDark3 = Color(0xFF626262)
    val darkSemiTransparent: Color get() = translucentBlack
    val alertSuccess: Color get() = green
    val alertWarning: Color get() = orange

    // Text
    val textPrimary: Color get() = darkSecondary
    /**
     * textPrimary, primaryText, text and toolbarText all resolve to darkSecondary, so changing
     * darkSecondary recolors all four.
     */
    val primaryText: Color get() = darkSecondary
    val text: Color get() = darkSecondary
    val textSecondary: Color get() = neutralGrey1
    val toolbarText: Color get() = darkSecondary
    val fgOnSecondary: Color get() = white
    val link: Color get() = blueLight

    // Surfaces, borders and dots
    val lightBackground: Color get() = lightSubtle
    val menuBackground = Color(0xFFEDEDED)
    val avatarBackground = Color(0xFFEDEDED)
    val divider: Color get() = paleGrey
    val border: Color get() = lightSecondary
    val buttonBorder: Color get() = neutralGrey2
    val selectedDot: Color get() = greenSecondary
    val silver: Color get() = silverGrey

    // Dark theme
    val darkBackground: Color get() = primaryBlack
    /**
     * These dark-theme content and container colors are fixed; nothing in this object switches on
     * the system theme.
     */
    val darkContent = Color(0xFFEEEEEE)
    val darkSecondaryContainer = Color(0xFF303030)

    // Leaderboard podium: medal accents on lighter badges
    val firstPlaceAccent = Color(0xFFFABB0A)
    val secondPlaceAccent = Color(0xFF878DBB)
    val thirdPlaceAccent = Color(0xFFD47D62)
    val firstPlaceBackground = Color(0xFFFDDC11)
    val secondPlaceBackground = Color(0xFFBFC7CB)
    val thirdPlaceBackground = Color(0xFFED9D77)
    /** Circle behind a certificate's check icon, before and after it is collected. */
    val iconBackground = Color(0xFFE3E5E8)
    val iconBackgroundCollected = Color(0xFFD9F2E5)
}

/** Card surface of the account screens: the theme surface. */
val androidx.compose.material.Colors.lightSurface: Color get() = surface
