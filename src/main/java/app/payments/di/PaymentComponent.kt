package app.payments.di

import api.RetrofitProvider
import app.payments.PaymentDependencies
import dagger.Component

/** The payment feature's component, built on the core component and the Retrofit component. */
@Component(dependencies = [component.AppComponent::class, RetrofitProvider::class])
interface PaymentComponent : PaymentDependencies {
    @Component.Builder
    interface Builder {
        fun coreComponent(component: component.AppComponent): Builder
        fun retrofitProvider(provider: RetrofitProvider): Builder
        fun build(): PaymentComponent
    }
}

object PaymentDependenciesBuilder {
    fun builder(): PaymentComponent.Builder = DaggerPaymentComponent.builder()
}
