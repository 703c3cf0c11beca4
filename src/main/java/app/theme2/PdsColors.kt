package app.theme2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import app.resources2.AppColors

/** Colours of the PDS design system that CoreAppTheme provides through LocalColors. */
@Immutable
class PdsColors(
    val textPrimary: Color,
    val textSecondary: Color,
)

val lightPdsColors = PdsColors(
    textPrimary = AppColors.darkSecondary,
    textSecondary = AppColors.neutralGrey1,
)

val darkPdsColors = PdsColors(
    textPrimary = AppColors.white,
    textSecondary = AppColors.lightSubtle,
)

/** The surfaces of the Material3 colour schemes (ColorSchemes). */
class Palette(val surface: Color, val surfaceVariant: Color)

val lightPalette = Palette(surface = AppColors.white, surfaceVariant = AppColors.lightSubtle)

val darkPalette = Palette(surface = AppColors.darkSecondaryContainer, surfaceVariant = AppColors.darkSecondary)

/** Light colours wherever no CoreAppTheme provides them. */
val LocalColors: ProvidableCompositionLocal<PdsColors> = staticCompositionLocalOf { lightPdsColors }

object ColorsProvider {
    /** The PDS colours of the enclosing CoreAppTheme. */
    @Composable
    fun getPdsColors(): PdsColors = LocalColors.current
}
