/*
 * Assembles the app's AppComponent by passing in shared components and modules, each read from its
 * own global holder, through AppComponent2's builder.
 */
package app.network4

import app.core.AppCore
import app.di.ServiceLocator
import app.di6.AppComponent
import app.di6.AppComponent2
import app.di8.ComponentLocator
import app.di9.DataComponentProvider
import cache.CacheComponentProvider
import converter.ConverterModule
import service.provider.ServiceProviderLocator
import app.di5.SharedModule
import di.StorageModule

object NetworkClientFactory {

    /** Callers reach the factory as NetworkClientFactory.instance too. */
    val instance: NetworkClientFactory get() = this

    /**
     * Each call runs the builder again and returns a fresh build result; the factory keeps no
     * reference to it.
     */
    fun createClient() : AppComponent {
        return AppComponent2.newBuilder()
            .coreComponent(AppCore.coreComponent)
            .componentHolder(ComponentLocator.getComponentHolder())
            .dataComponent(DataComponentProvider.component)
            .converterModule(ConverterModule.module)
            .sharedModule(SharedModule.module)
            .storageModule(StorageModule)
            .serviceProvider(ServiceProviderLocator.provider)
            .cacheComponent(CacheComponentProvider.cache)
            .serviceLocator(ServiceLocator.getService())
            .build()
    }

}
