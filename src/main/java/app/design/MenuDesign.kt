package app.design

import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.resources2.AppColors

/** Spacing steps of the menu screen. */
val SpacingTiny: Dp = 4.dp
val SpacingSmall: Dp = 8.dp
val SpacingMedium: Dp = 16.dp
val SpacingLarge: Dp = 24.dp

/** Brand colours read from the material palette. */
val Colors.brandPrimary: Color get() = primary
val Colors.brandDark: Color get() = primaryVariant
val Colors.textSecondary: Color get() = AppColors.textSecondary
val Colors.avatarBorder: Color get() = AppColors.border

/** Icon tint and divider colour following the light or dark palette. */
class ExtendedColors(val iconTint: Color, val divider: Color)

@Composable
fun extendedColors(): ExtendedColors {
    val colors = androidx.compose.material.MaterialTheme.colors
    return ExtendedColors(iconTint = colors.onPrimary, divider = AppColors.divider)
}

/** The same palette, read as a property. */
val appColors: ExtendedColors
    @Composable get() = extendedColors()
