/*
 * Maps eight key types to the objects that supply them in ModuleRegistry. Each key class is paired
 * with one factory or provider instance, created when registerBindings is called.
 */
package app.bindings

import app.alignment.Alignment
import app.alignment.AlignmentFactory
import app.payments.PaymentDependencies
import subscription.ComponentProvider
import app.di9.DataComponent
import app.di9.DataComponentFactory
import app.module.registry.ModuleRegistry
import premium.upsell.PremiumLauncherProvider

object ServiceRegistry {
    fun registerBindings() {
        ModuleRegistry.register(Alignment::class, AlignmentFactory())
        ModuleRegistry.register(PremiumLauncherProvider::class, ComponentProvider())
        ModuleRegistry.register(DataComponent::class, DataComponentFactory())
        // Fully qualified names keep these keys apart from similarly named types in other
        // packages, for example app.di.ServiceProvider versus service.provider.ServiceProvider.
        ModuleRegistry.register(app.di8.ComponentHolder::class, app.di7.ApiClientProvider())
        ModuleRegistry.register(app.splash2.SplashComponentProvider::class, app.navigation4.EnrollServiceFactory())
        ModuleRegistry.register(service.provider.ServiceProvider::class, app.quiz.scope.QuizScopeProvider())
        ModuleRegistry.register(PaymentDependencies::class, app.payments.PaymentDependenciesProvider())
        ModuleRegistry.register(app.di.ServiceProvider::class, app.di2.AppComponentProvider())
    }
}
