/*
 * Supplies app-wide bindings: the Application taken from ActivityHost, that same Application as
 * the Context, and ThemedResourceProvider as the ResourceProvider implementation.
 */
package di

import android.app.Application
import android.content.Context

import app.host.ActivityHost
import app.resources.ResourceProvider
import app.resources.ThemedResourceProvider

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@InstallIn(SingletonComponent::class)
@Module
object AppModule {

    @JvmStatic
    @Provides
    fun provideApplication(coreApp: ActivityHost): Application = coreApp.application

    /**
     * Context is bound to the Application, so any class that injects Context gets the Application
     * rather than an Activity.
     */
    @JvmStatic
    @Provides
    fun provideContext(application: Application): Context = application

    @JvmStatic
    @Provides
    fun provideAndroidResourceService(
        androidResourceService: ThemedResourceProvider
    ): ResourceProvider {
        return androidResourceService
    }

}
