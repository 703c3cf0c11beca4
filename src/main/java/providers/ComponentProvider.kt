/*
 * Holds the payment dependency graph, which is built once from the core component and a fresh
 * RetrofitProvider when component is first read.
 */
package providers

import api.RetrofitProviderFactory
import app.core.AppCore
import app.payments.PaymentDependencies
import app.payments.di.PaymentComponent
import app.payments.di.PaymentDependenciesBuilder

object ComponentProvider {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still build the component
     * only once.
     */
    private val componentLazy: Lazy<PaymentDependencies> = lazy {buildComponent() }

    private fun buildComponent(): PaymentComponent {
        return PaymentDependenciesBuilder.builder()
            .coreComponent(AppCore.coreComponent)
            .retrofitProvider(RetrofitProviderFactory.create())
            .build()
    }

    val component: PaymentDependencies
        get() = componentLazy.value
}
