/*
 * Returns the ServiceProvider registered in ModuleRegistry, cast to that type.
 */
package app.di

import app.module.registry.ModuleRegistry

object ServiceLocator {
    fun getService(): ServiceProvider {
        return ModuleRegistry.get(ServiceProvider::class).get() as ServiceProvider;
    }
}
