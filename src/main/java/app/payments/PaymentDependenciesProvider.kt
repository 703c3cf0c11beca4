/*
 * Registers a Provider that returns the shared ComponentProvider.component. The import alias makes
 * PaymentComponent in this file mean PaymentDependencies.
 */
package app.payments

import app.payments.PaymentDependencies as PaymentComponent
import providers.ComponentProvider
import app.module.registry.Provider

class PaymentDependenciesProvider : Provider<PaymentComponent> {
  override fun get(): PaymentComponent {
    return ComponentProvider.component
  }
}
