package app.theme2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import app.resources2.AppColors

/**
 * Colors of single components that the theme's role colors do not cover.
 */
@Immutable
class ComponentColors(
    val navItemSelected: Color,
    val navItemUnselected: Color,
)

object ColorTokens {
    /**
     * The tokens of the current theme; read during composition only.
     */
    val current: ComponentColors
        @Composable @ReadOnlyComposable get() = ComponentColors(
            navItemSelected = AppColors.greenSecondary,
            navItemUnselected = AppColors.neutralGrey1,
        )
}
