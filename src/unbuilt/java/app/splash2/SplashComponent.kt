package app.splash2

import app.splash.SplashPresenter
import com.prirevel.app.splash.splash.SplashActivity

/**
 * Injection targets for the splash screen's activity and its presenter.
 */
interface SplashComponent {
    fun injectActivity(activity: SplashActivity)
    fun injectPresenter(presenter: SplashPresenter)
}
