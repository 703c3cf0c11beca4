/*
 * Sets status and navigation bar colors and icon appearance, with a fallback color transform for
 * when dark icons are unavailable.
 */
package app.statusbar

import androidx.compose.ui.graphics.Color

interface SystemBarsController {
    fun setStatusBarColor(
        color: Color,
        darkIcons: Boolean,
        transformColorForLightContent: (Color) -> Color
    )
    fun setNavigationBarColor(
        color: Color,
        darkIcons: Boolean,
        navigationBarContrastEnforced: Boolean,
        transformColorForLightContent: (Color) -> Color
    )
}
