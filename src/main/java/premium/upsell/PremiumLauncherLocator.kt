/*
 * Fetches the registered PremiumLauncherProvider from ModuleRegistry on each access.
 */
package premium.upsell

import app.module.registry.ModuleRegistry

object PremiumLauncherLocator {
    val provider: PremiumLauncherProvider
        get() = ModuleRegistry.get(PremiumLauncherProvider::class).get()
}
