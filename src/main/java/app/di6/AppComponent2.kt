package app.di6

import app.di5.SharedModule
import app.di8.ComponentHolder
import app.di9.DataComponent
import cache.CacheComponent
import com.prirevel.app.room.DatabaseModule
import converter.ConverterModule
import dagger.BindsInstance
import dagger.Component
import di.StorageModule
import service.provider.ServiceProvider

/**
 * The Dagger component behind AppComponent: the core, data and feature components give the shared
 * objects, ConverterModule the network side, and @Inject constructors the rest.
 */
@Component(
    dependencies = [component.AppComponent::class, ComponentHolder::class, DataComponent::class, ServiceProvider::class,
        CacheComponent::class],
    modules = [ConverterModule::class, AppBindings::class, DatabaseModule::class]
)
interface AppComponent2 : AppComponent {
    @Component.Builder
    interface Builder {
        fun coreComponent(component: component.AppComponent): Builder
        fun componentHolder(holder: ComponentHolder): Builder
        fun dataComponent(component: DataComponent): Builder
        fun converterModule(module: ConverterModule): Builder
        /** SharedModule's and StorageModule's bindings come through the core component already. */
        @BindsInstance
        fun sharedModule(module: SharedModule): Builder
        @BindsInstance
        fun storageModule(module: StorageModule): Builder
        fun serviceProvider(provider: ServiceProvider): Builder
        fun cacheComponent(component: CacheComponent): Builder
        /** The parent repository comes from it (AppBindings); its getComponent() is nullable. */
        @BindsInstance
        fun serviceLocator(locator: app.di.ServiceProvider): Builder
        fun build(): AppComponent2
    }

    companion object {
        fun newBuilder(): Builder = DaggerAppComponent2.builder()
    }
}
