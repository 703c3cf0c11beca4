/*
 * Builds Stripe objects from the application context: it first fetches the stored
 * PaymentConfiguration, then uses its publishable key to create the Stripe client.
 */
package app.payments

import android.content.Context
import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe

internal object PaymentHelper {

  @JvmStatic
  fun getPaymentConfiguration(context: Context): PaymentConfiguration {
    val applicationContext = context.applicationContext
    // Stripe's getInstance requires PaymentConfiguration.init to have run earlier, otherwise it
    // throws.
    return PaymentConfiguration.getInstance(applicationContext)
  }

  @JvmStatic
  fun createPaymentLauncher(
    context: Context, paymentConfiguration: PaymentConfiguration
  ): Stripe {
    return Stripe(
      context.applicationContext, paymentConfiguration.publishableKey
    )
  }
}
