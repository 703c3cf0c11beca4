/*
 * Declares the Dagger graph that injects the splash activity and presenter. Its Builder takes
 * three parent components, and all of them must be set before build. Its own module, plus the
 * converter and class modules, supplies the rest.
 */
package app.splash2

import app.splash.SplashPresenter
import com.prirevel.app.splash.splash.SplashActivity
import app.di9.DataComponent
import app.user.UserUseCase
import app.user.UserUseCaseImpl
import converter.ConverterModule
import dagger.Binds
import injection.CoreComponent
import dagger.Component
import dagger.Module

@Component(
    dependencies = [component.AppComponent::class, SplashComponentProvider::class, DataComponent::class],
    modules = [SplashComponent.SplashModule::class, ConverterModule::class, CoreComponent.ClassModule::class]
)
interface SplashComponent {
    fun injectActivity(activity: SplashActivity)
    fun injectPresenter(presenter: SplashPresenter)

    @Component.Builder
    interface Builder {
        fun appCore(component: component.AppComponent): Builder
        fun dependencies(provider: SplashComponentProvider): Builder
        fun dataComponent(component: DataComponent): Builder
        fun build(): SplashComponent
    }

    @Module
    interface SplashModule {
        /**
         * Lets Dagger hand out UserUseCaseImpl wherever UserUseCase is requested.
         */
        @Binds
        fun bindUserUseCase(impl: UserUseCaseImpl): UserUseCase
    }
}
