package api

import app.di9.DataComponent
import converter.ConverterModule
import dagger.Component

/** The Retrofit of the feature components, built from the core and data components. */
@Component(dependencies = [component.AppComponent::class, DataComponent::class], modules = [ConverterModule::class])
interface RetrofitProviderComponent : RetrofitProvider {
    @Component.Builder
    interface Builder {
        fun appComponent(component: component.AppComponent): Builder
        fun componentProvider(component: DataComponent): Builder
        fun build(): RetrofitProviderComponent
    }
}
