/*
 * Defines a Dagger component that extends ServiceProvider and depends on the core component and a
 * RetrofitProvider. It binds ParentRepository to a ParentRepositoryImpl built from the Retrofit
 * those dependencies expose.
 */
package app.di2

import api.RetrofitProvider
import app.di.ServiceProvider
import app.parent.api.ParentApiFactory
import app.parent.api.ParentRepository
import app.parent.api.ParentRepositoryImpl
import dagger.Component
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Component(dependencies = [component.AppComponent::class, RetrofitProvider::class], modules = [AppComponent.ParentModule::class])
interface AppComponent : ServiceProvider {
    @Component.Builder
    interface Builder {
        fun coreComponent(component: component.AppComponent): Builder
        fun retrofitComponent(provider: RetrofitProvider): Builder
        /**
         * Dagger's generated build() throws IllegalStateException if either dependency was not
         * set, so both setters must be called first.
         */
        fun build(): AppComponent
    }

    @Module
    object ParentModule {
        @Provides
        fun provideParentRepository(retrofit: Retrofit): ParentRepository =
            ParentRepositoryImpl(ParentApiFactory.create(retrofit))
    }
}
