package app.splash.di

import app.splash2.SplashComponent
import app.splash2.SplashComponentFactory

/** Gives the splash screen's activity and presenter a new SplashComponent to inject them. */
object SplashInjector {
    val instance: SplashInjector get() = this

    fun component(): SplashComponent = SplashComponentFactory.createComponent()
}
