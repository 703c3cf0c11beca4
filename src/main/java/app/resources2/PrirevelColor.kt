/*
 * Supplies the app's palette as Compose colors, each read through a @Composable getter, so they
 * can only be used during composition. Getters that branch on isLight are evaluated on every read,
 * so they follow the current MaterialTheme's light or dark setting. The rest are fixed colors,
 * while several delegate to AppColors or to other getters here.
 */
package app.resources2

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Suppress("MagicNumber", "unused")
object PrirevelColor {
    /**
     * Every theme-dependent getter below reads this flag, so their light and dark variants switch
     * whenever MaterialTheme.colors changes.
     */
    val isLight @Composable get() = MaterialTheme.colors.isLight
    val bluePrimary @Composable get() = Color(0xFF4285F4)
    val blueLight @Composable get() = Color(0xFF2FACE2)
    val lightSecondary @Composable get() = Color(if (isLight) 0xFFD4D5E1 else 0xFF434955)
    val lightSecondaryDark @Composable get() = Color(if (isLight) 0xFFD4D5E1 else 0xFF434955)
    val greenPrimary @Composable get() = Color(0xFF82E180)
    val greenLight @Composable get() = Color(0xFFAAE37A)
    val greenSecondary @Composable get() = Color(0xFF42B67B)
    val OrangePrimary @Composable get() = Color(0xFFF97C22)
    val pinkPrimary @Composable get() = Color(0xFFFF5F72)
    val pinkSecondary @Composable get() = Color(0xFFE63869)
    val greyPrimary @Composable get() = Color(0xFFB2B4B6)
    val primary @Composable get() = AppColors.accentGreen
    val alertInfo @Composable get() = Color(0xFF00CFE8)
    val alertWarning @Composable get() = Color(0xFFFF9F43)
    val alertSuccess @Composable get() = Color(0xFF28C76F)
    val naturalDark1 @Composable get() = Color(if (isLight) 0xFFB8C2CC else 0xFFA5ACC0)
    val neutralDark3 @Composable get() = Color(if (isLight) 0xFF626262 else 0xFFF8F9F9)
    val neutralGrey1 @Composable get() = Color(if (isLight) 0xFF82868B else 0xFFEEEEEE)
    val neutralGrey2 @Composable get() = Color(0xFFBFC5CC)
    val neutralGrey3 @Composable get() = Color(0xFFD8D6DE)
    val neutralGrey4 @Composable get() = Color(if (isLight) 0xFFEDEDED else 0xFF434955)
    val gold @Composable get() = Color(0xFFFABB0A)
    val silver @Composable get() = Color(0xFF878DBB)
    val bronze @Composable get() = Color(0xFFD47D62)
    val goldSecondary @Composable get() = Color(0xFFFDDC11)
    val silverSecondary @Composable get() = Color(0xFFBFC7CB)
    val bronzeSecondary @Composable get() = Color(0xFFED9D77)
    /**
     * Compose reads the Long as ARGB, so this is greenSecondary's RGB with alpha 0x80, about 50
     * percent opacity (128 of 255).
     */
    val greenSecondarySemiTransparent @Composable get() = Color(0x8042B67B)
    val lightSubtle: Color @Composable get() = Color(if (isLight) 0xFFF8F9F9 else 0xFF303030)


    val darkPrimary @Composable get() = Color(if (isLight) 0xFF000000 else 0xFFFFFFFF)
    val darkSecondary @Composable get() = Color(if (isLight) 0xFF434955 else 0xFFEEEEEE)
    /**
     * The light theme gets black at alpha 0x47 and the dark theme white at alpha 0xB3, so the dark
     * variant is the more opaque of the two.
     */
    val darkSemiTransparent @Composable get() = if (isLight) Color(0x47000000) else Color(0xB3FFFFFF)
    val darkLight @Composable get() = if (isLight) Color(0xFF797E86) else Color(0xFF797E86)
    val darkLightSemiTransparent @Composable get() = if (isLight) Color(0x80797E86) else Color(0x80797E86)
    /**
     * The light theme reuses greyPrimary rather than its own literal, so changing greyPrimary also
     * changes this color.
     */
    val lightDark @Composable get() = if (isLight) greyPrimary else Color(0xFFA5ACC0)

    val white @Composable get() = Color(0xFFFFFFFF)
    val lightPrimary @Composable get() = if (isLight) AppColors.white else AppColors.primaryBlack
    /**
     * Alpha 0x00 makes this fully transparent whatever its RGB bytes are.
     */
    val colorTransparent @Composable get() = Color(0x00FFFFFF)
    val textPrimary @Composable get() = if (isLight) AppColors.darkSecondary else AppColors.white
    val textSecondary @Composable get() = if (isLight) AppColors.neutralGrey1 else AppColors.lightSubtle
    val primaryDark @Composable get() = AppColors.greenSecondary
    val accent @Composable get() = blueLight
    val matterhorn @Composable get() = Color(0xFF4B4B4B)
    /** Text and titles of items that cannot be used (not obtained, disabled). */
    val disabled @Composable get() = Color(0xFFB2B4B6)
    /** Secondary (detail) text. */
    val secondary @Composable get() = Color(if (isLight) 0xFF82868B else 0xFFEEEEEE)
    /**
     * Both branches defer to other getters, neutralGrey3 here and AppColors.darkSecondary, so the
     * handle follows any change to them.
     */
    val sheetHandle @Composable get() = if (isLight) neutralGrey3 else AppColors.darkSecondary
}
