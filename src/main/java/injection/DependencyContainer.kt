/*
 * Global entry point that assembles the app's Dagger graphs: a CoreComponent that is built once
 * and shared, and PresenterInjector instances wired from that component and from several global
 * providers.
 */
package injection

import api.RetrofitProviderFactory
import app.core.AppCore
import app.di.ServiceLocator
import app.di9.DataComponentProvider
import app.feature.FeatureComponentProvider
import app.modules.ModuleProvider
import premium.upsell.PremiumLauncherLocator
import service.provider.ServiceProvider

object DependencyContainer {

    /**
     * A Kotlin lazy uses synchronized mode by default, so concurrent first calls still build only
     * one CoreComponent.
     */
    private val componentLazy = lazy { createComponent() }

    private fun createComponent(): CoreComponent {
        return DaggerCoreComponent.builder()
            .coreComponent(AppCore.coreComponent)
            .build()
    }

    fun getComponent(): ServiceProvider {
        return componentLazy.value
    }

    /**
     * Builds a fresh PresenterInjector on every call and reads each provider's current value at
     * that moment. The CoreComponent is reused through getComponent(). Dagger's build() throws if
     * any required setter was skipped.
     */
    fun getPresenterInjector(): PresenterInjector {
        val module = ModuleProvider
        val module2 = DaggerPresenterInjector.builder()

        return module2.coreComponent(AppCore.coreComponent)
            .retrofitProvider(RetrofitProviderFactory.create())
            .primaryModule(module.primaryModule())
            .serviceProvider(getComponent())
            .secondaryModule(module.secondaryModule())
            .dataComponent(DataComponentProvider.component)
            .featureComponent(FeatureComponentProvider.getComponent())
            .serviceComponent(ServiceLocator.getService())
            .premiumLauncherProvider(PremiumLauncherLocator.provider)
            .build()
    }
}
