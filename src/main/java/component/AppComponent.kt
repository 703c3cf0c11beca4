/*
 * Dagger component that exposes application-wide objects built from four modules. Dagger matches
 * each getter by its return type, not its method name, so the type decides which binding comes
 * back.
 */
package component

import android.content.Context
import android.content.SharedPreferences
import config.RemoteConfig
import app.host.ActivityHost
import app.navigation6.IntentFactory
import app.navigation.DeepLinkIntentFactory
import preferences.PersistentPreferences
import app.resources.ResourceProvider
import dagger.BindsInstance
import dagger.Component
import di.AppModule
import di.HttpModule
import di.PreferencesModule
import di.StorageModule

@Component(modules = [AppModule::class, HttpModule::class, StorageModule::class, PreferencesModule::class])
interface AppComponent {
    fun getContext(): Context
    fun getImageLoader(): PersistentPreferences
    fun getDatabase(): IntentFactory
    fun getTracker(): ResourceProvider
    fun getSyncManager(): DeepLinkIntentFactory
    fun getApplication(): ActivityHost
    fun getApiClient(): RemoteConfig
    fun getPreferences(): SharedPreferences

    /**
     * setApplication places the given ActivityHost instance straight into the graph. It must be
     * supplied before build, and getApplication then returns that same instance.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        fun setApplication(application: ActivityHost): Builder

        fun build(): AppComponent
    }
}
