/*
 * A Dagger component with a single module; whatever SplashComponentProvider declares is resolved
 * from that module's bindings.
 */
package app.service

import app.navigation4.SplashIntentFactory
import app.navigation4.SplashIntentFactoryImpl
import app.splash2.SplashComponentProvider
import dagger.Component
import dagger.Module
import dagger.Provides

/** The component that EnrollServiceFactory registers as the splash screen's SplashComponentProvider. */
@Component(modules = [EnrollService.SplashNavigationModule::class])
interface EnrollService : SplashComponentProvider {
    @Module
    object SplashNavigationModule {
        /**
         * Unscoped, so each request gets a new SplashIntentFactoryImpl.
         */
        @Provides
        fun provideSplashIntentFactory(): SplashIntentFactory = SplashIntentFactoryImpl()
    }
}
