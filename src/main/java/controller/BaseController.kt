package controller

import app.launcher.Launcher

/**
 * Holds the premium upsell launcher that the app registers at start (CoreApp, through
 * RouterConfig.setPremiumUpsellLauncher); the base screens open it on "EVENT_NEED_PREMIUM".
 */
object BaseController {
    private lateinit var premiumLauncher: Launcher

    fun setPremiumLauncher(launcher: Launcher) {
        premiumLauncher = launcher
    }

    fun premiumLauncher(): Launcher = premiumLauncher
}
