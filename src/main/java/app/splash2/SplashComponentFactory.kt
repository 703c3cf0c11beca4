/*
 * Builds a new SplashComponent on each call from the app core, the registry-supplied provider and
 * the data component.
 */
package app.splash2

import app.core.AppCore
import app.di9.DataComponentProvider

object SplashComponentFactory {

    fun createComponent(): SplashComponent {
        return DaggerSplashComponent.builder()
            .appCore(AppCore.coreComponent)
            .dependencies(SplashDependencyLocator.getProvider())
            .dataComponent(DataComponentProvider.component)
            .build()
    }
}
