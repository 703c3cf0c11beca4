/*
 * Applies system bar colors and icon appearance to an Android Window through WindowCompat's insets
 * controller. With no window, color and contrast calls do nothing, and icon appearance is not set
 * because the controller is null. When dark icons are requested, each setter first sets the icon
 * flag and then reads it back; if the flag does not read true, it passes the color through the
 * caller's transform before writing it as ARGB.
 */
package app.statusbar

import android.os.Build
import android.view.View
import android.view.Window
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat

class WindowSystemBarsController(
    private val view: View,
    private val window: Window?
) : SystemBarsController {

    /**
     * Null when window is null, so the light-icon setters become no-ops.
     */
    private val insetsController = window?.let { WindowCompat.getInsetsController(it, view) }

    override fun setStatusBarColor(
        color: Color,
        darkIcons: Boolean,
        transformColorForLightContent: (Color) -> Color
    ) {
        setLightStatusBars(darkIcons)
        window?.let { window ->
            var statusBarColor = color
            // Adjust the color when light status bar icons are not available
            if (darkIcons && insetsController?.isAppearanceLightStatusBars != true) {
                statusBarColor = transformColorForLightContent(statusBarColor)
            }
            window.statusBarColor = statusBarColor.toArgb()
        }
    }

    override fun setNavigationBarColor(
        color: Color,
        darkIcons: Boolean,
        navigationBarContrastEnforced: Boolean,
        transformColorForLightContent: (Color) -> Color
    ) {
        setLightNavigationBars(darkIcons)
        // Set before the color so the contrast flag is in place when the new color is written.
        setNavigationBarContrastEnforced(navigationBarContrastEnforced)
        window?.let { window ->
            var navigationbarColor = color
            // Adjust the color when light navigation bar icons are not available
            if (darkIcons && insetsController?.isAppearanceLightNavigationBars != true) {
                navigationbarColor = transformColorForLightContent(navigationbarColor)
            }
            window.navigationBarColor = navigationbarColor.toArgb()
        }
    }

    fun setNavigationBarContrastEnforced(value: Boolean) {
        // isNavigationBarContrastEnforced exists only from API 29, so on older versions this call
        // is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window?.isNavigationBarContrastEnforced = value
        }
    }

    fun setLightNavigationBars(value: Boolean) {
        insetsController?.let { controller ->
            controller.isAppearanceLightNavigationBars = value
        }
    }

    fun setLightStatusBars(value: Boolean) {
        insetsController?.let { controller ->
            controller.isAppearanceLightStatusBars = value
        }
    }
}
