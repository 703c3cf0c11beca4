/*
 * Dagger component that injects the goal list and goal edit presenters. Its bindings come from
 * four dependency components plus a module that builds GoalApiService from a Retrofit that one of
 * the dependency components must expose. Every dependency has a Builder setter, and Dagger's
 * build() throws if any of them was not set.
 */
package app.di8

import api.RetrofitProvider
import app.di9.DataComponent
import app.goal.edit.GoalEditPresenter
import app.goal.list.GoalListPresenter
import dagger.Component
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Component(
    dependencies = [component.AppComponent::class, RetrofitProvider::class, ComponentHolder::class, DataComponent::class],
    modules = [PresenterInjector.GoalApiModule::class]
)
interface PresenterInjector {
    fun injectFirstPresenter(presenter: GoalListPresenter)
    fun injectSecondPresenter(presenter: GoalEditPresenter)

    @Component.Builder
    interface Builder {
        fun appCore(component: component.AppComponent): Builder
        fun retrofitProvider(provider: RetrofitProvider): Builder
        fun componentHolder(holder: ComponentHolder): Builder
        fun dataComponent(component: DataComponent): Builder
        fun build(): PresenterInjector
    }

    @Module
    object GoalApiModule {
        /**
         * Unscoped, so each injection of GoalApiService runs retrofit.create again.
         */
        @Provides
        fun provideGoalApiService(retrofit: Retrofit) = ApiServiceProvider.createApiService(retrofit)
    }
}
