/*
 * Fetches the registered ServiceProvider from ModuleRegistry on each access.
 */
package service.provider

import app.module.registry.ModuleRegistry

object ServiceProviderLocator {
    val provider: ServiceProvider
        get() = ModuleRegistry.get(ServiceProvider::class).get()
}
