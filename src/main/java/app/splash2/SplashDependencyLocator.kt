/*
 * Fetches the splash provider from the module registry; the cast throws if the entry has another
 * type.
 */
package app.splash2

import app.module.registry.ModuleRegistry

object SplashDependencyLocator {

    fun getProvider(): SplashComponentProvider {
        return ModuleRegistry.get(SplashComponentProvider::class).get() as SplashComponentProvider
    }
}
