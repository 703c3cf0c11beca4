package app.resources2

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Theme-aware color roles. Each getter reads MaterialTheme.colors.isLight at call time, so it
 * follows the nearest coreAppTheme and can only be read during composition.
 */
@Suppress("MagicNumber")
object AppColor {
    private val isLight @Composable get() = MaterialTheme.colors.isLight

    val primary @Composable get() = AppColors.accentGreen
    val accentPrimary @Composable get() = AppColors.accentGreen
    val primaryDark @Composable get() = AppColors.greenSecondary
    val greenPrimary @Composable get() = AppColors.greenPrimary
    val greenSecondary @Composable get() = AppColors.greenSecondary
    /** greenSecondary at alpha 0x80, about 50%. */
    val greenSecondarySemiTransparent @Composable get() = Color(0x8042B67B)
    val bluePrimary @Composable get() = Color(0xFF4285F4)
    val alertInfo @Composable get() = Color(0xFF00CFE8)
    val gold @Composable get() = AppColors.gold
    val white @Composable get() = AppColors.white

    val textPrimary @Composable get() = if (isLight) AppColors.darkSecondary else AppColors.white
    val textSecondary @Composable get() = if (isLight) AppColors.neutralGrey1 else AppColors.lightSubtle
    val darkPrimary @Composable get() = if (isLight) AppColors.black else AppColors.white
    val lightPrimary @Composable get() = if (isLight) AppColors.white else AppColors.primaryBlack
    val lightSecondary @Composable get() = Color(if (isLight) 0xFFD4D5E1 else 0xFF434955)
    val lightDark @Composable get() = if (isLight) AppColors.greyPrimary else Color(0xFFA5ACC0)
    val darkLight @Composable get() = Color(0xFF797E86)
    val darkLightSemiTransparent @Composable get() = Color(0x80797E86)

    val greyPrimary @Composable get() = AppColors.greyPrimary
    val naturalDark1 @Composable get() = Color(if (isLight) 0xFFB8C2CC else 0xFFA5ACC0)
    val neutralGrey1 @Composable get() = Color(if (isLight) 0xFF82868B else 0xFFEEEEEE)
    val neutralGrey2 @Composable get() = AppColors.neutralGrey2
    val neutralGrey3 @Composable get() = Color(0xFFD8D6DE)
    val neutralGrey4 @Composable get() = Color(if (isLight) 0xFFEDEDED else 0xFF434955)
    /** The drag handle on top of bottom sheets. */
    val sheetHandle @Composable get() = if (isLight) neutralGrey3 else AppColors.darkSecondary
}
