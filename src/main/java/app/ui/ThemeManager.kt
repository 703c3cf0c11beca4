package app.ui

import androidx.appcompat.app.AppCompatDelegate

/**
 * Applies the app theme: "phone_setting" follows the system, "dark" is night mode, anything else
 * is light.
 */
object ThemeManager {

    @JvmStatic
    fun applyTheme(theme: String) {
        AppCompatDelegate.setDefaultNightMode(
            when (theme) {
                "phone_setting" -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                "dark" -> AppCompatDelegate.MODE_NIGHT_YES
                else -> AppCompatDelegate.MODE_NIGHT_NO
            }
        )
    }
}
