/*
 * Used as a component dependency, so Dagger can inject SplashIntentFactory into splash classes.
 */
package app.splash2

import app.navigation4.SplashIntentFactory

interface SplashComponentProvider {
    fun getComponent(): SplashIntentFactory
}
