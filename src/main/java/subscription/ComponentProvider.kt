/*
 * Supplies a PremiumLauncherProvider by building a new ApplicationComponent, wired to AppCore's
 * core component, on every get call.
 */
package subscription

import app.core.AppCore
import app.module.registry.Provider
import premium.upsell.PremiumLauncherProvider

class ComponentProvider : Provider<PremiumLauncherProvider> {
    override fun get(): PremiumLauncherProvider = ApplicationComponentBuilderFactory.builder()
        .appCore(AppCore.coreComponent)
        .build()
}
