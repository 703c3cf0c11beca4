package app.launcher

import android.content.Context

/**
 * Opens a screen from any context (PremiumUpsellLauncher opens the premium upsell).
 */
interface Launcher {
    fun launch(context: Context)
}
