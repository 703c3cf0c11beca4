/*
 * Assembles a PresenterInjector from the core component, the RetrofitProvider from
 * RetrofitProviderFactory, the registered ComponentHolder and the shared DataComponent.
 */
package app.di8

import app.core.AppCore
import app.di9.DataComponentProvider
import api.RetrofitProviderFactory

/**
 * Builds the PresenterInjector from its dependency components.
 */
object PresenterInjectorFactory {
    /**
     * Each call builds a separate injector, so callers wanting one instance must keep the result.
     */
    fun getPresenterInjector(): PresenterInjector {
        return DaggerPresenterInjector.builder()
            .appCore(AppCore.coreComponent)
            .retrofitProvider(RetrofitProviderFactory.create())
            .componentHolder(ComponentLocator.getComponentHolder())
            .dataComponent(DataComponentProvider.component)
            .build()
    }
}
