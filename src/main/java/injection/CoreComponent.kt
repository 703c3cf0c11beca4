/*
 * Dagger component that depends on AppComponent, adds the two unscoped bindings of ClassModule,
 * and implements the ServiceProvider interface it extends. Its builder must be given the
 * AppComponent before build().
 */
package injection

import android.content.SharedPreferences
import app.network.ApiClient
import app.onlineclass.service.FilterPresetPreferences
import app.onlineclass.service.NavigationIntentFactory
import dagger.Component
import dagger.Module
import dagger.Provides
import navigation.ClassIntentFactory
import service.provider.ServiceProvider

@Component(dependencies = [component.AppComponent::class], modules = [CoreComponent.ClassModule::class])
interface CoreComponent : ServiceProvider {
    @Component.Builder
    interface Builder {
        fun coreComponent(component: component.AppComponent): Builder
        fun build(): CoreComponent
    }

    /** The class filter presets are kept in the shared preferences; class screens open through NavigationIntentFactory. */
    @Module
    object ClassModule {
        @Provides
        fun provideApiClient(sharedPreferences: SharedPreferences): ApiClient = FilterPresetPreferences(sharedPreferences)

        @Provides
        fun provideClassIntentFactory(): ClassIntentFactory = NavigationIntentFactory()
    }
}
