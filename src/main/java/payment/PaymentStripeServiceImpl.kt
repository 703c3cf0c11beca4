/*
 * Drives a Stripe setup-intent confirmation behind PaymentHandler. A host first attaches one
 * fragment or activity, which builds the single PaymentLauncher. confirmPaymentMethod then creates
 * a payment method, posts a checkout with its id, and suspends until the launcher reports a
 * result. The launcher's callback and the waiting coroutine meet through the mutable
 * resultCallback field, which confirmPaymentMethod swaps in for each confirmation.
 */
package payment

import javax.inject.Inject

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.payment.subscription.SubscriptionCheckoutRequest
import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe
import com.stripe.android.model.ConfirmSetupIntentParams
import com.stripe.android.model.PaymentMethodCreateParams
import com.stripe.android.payments.paymentlauncher.PaymentLauncher
import com.stripe.android.payments.paymentlauncher.PaymentResult
import app.payment3.PaymentHandler
import javax.inject.Provider
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import app.compose.SubscribeRepositoryImpl

class PaymentStripeServiceImpl @Inject constructor(
    stripe: Provider<Stripe>,
    subscribeRepository: Provider<SubscribeRepositoryImpl>,
    private val paymentConfiguration: PaymentConfiguration
) : PaymentHandler {
    /**
     * Set once by initLauncher; reading it before attachFragment or attachActivity throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var paymentLauncher: PaymentLauncher
    private var fragment: Fragment? = null
    private var activity: AppCompatActivity? = null
    /**
     * The launcher's callbacks forward here, so whatever lambda is stored when Stripe answers
     * receives the result; the default lambda drops it.
     */
    private var resultCallback: (PaymentResult) -> Unit = {}

    /**
     * Provider.get() is deferred until stripe is first used, and that instance is then reused.
     */
    private val stripeLazy: Lazy<Stripe> = lazy {
        stripe.get()
    }

    private val subscribeRepositoryLazy: Lazy<SubscribeRepositoryImpl> = lazy {
        subscribeRepository.get()
    }

    private val stripe: Stripe
        get() = stripeLazy.value

    private val subscribeRepository: SubscribeRepositoryImpl
        get() = subscribeRepositoryLazy.value

    /**
     * Only one launcher can exist per instance: a second attach call of either kind throws. The
     * activity is preferred when set; otherwise the fragment is used, and with neither the call
     * throws.
     */
    private fun initLauncher() {
        if (::paymentLauncher.isInitialized) {
            throw IllegalStateException("init can only be called once")
        }

        val activity = activity
        var paymentLauncher = activity?.let {
            PaymentLauncher.create(
                it,
                paymentConfiguration.publishableKey,
                paymentConfiguration.stripeAccountId
            ) { paymentResult: PaymentResult ->
                resultCallback(paymentResult)
            }
        }

        if (paymentLauncher == null) {
            paymentLauncher = PaymentLauncher.create(
                fragment ?: throw IllegalStateException("Fragment/Activity is not attached, please call init()"),
                paymentConfiguration.publishableKey,
                paymentConfiguration.stripeAccountId
            ) { paymentResult: PaymentResult ->
                resultCallback(paymentResult)
            }
        }

        this.paymentLauncher = paymentLauncher
    }

    override fun attachFragment(fragment: Fragment) {
        this.fragment = fragment
        initLauncher()
    }

    override fun attachActivity(activity: AppCompatActivity) {
        this.activity = activity
        initLauncher()
    }

    override suspend fun confirmPaymentMethod(params: PaymentMethodCreateParams): PaymentHandler.ConfirmationResult {
        val stripePaymentMethodSetup = stripe.createPaymentMethodSynchronous(params)

        // A null id aborts before any checkout is posted.
        val paymentId = stripePaymentMethodSetup.id ?: throw IllegalStateException("Response id is null")

        val subscriptionCheckoutRequest = SubscriptionCheckoutRequest(
            paymentMethod = paymentId
        )

        val checkout = subscribeRepository.postCheckout(requestBody = subscriptionCheckoutRequest)

        // If the coroutine was cancelled before Stripe answers, the result is dropped instead of
        // resuming the caller.
        val result = suspendCancellableCoroutine<PaymentResult> { continuation ->
            // One-shot callback: resumes the waiting call, then resets itself
            resultCallback = { paymentResult ->
                if (continuation.isActive) {
                    continuation.resume(paymentResult)
                }

                resultCallback = {}
            }

            // Confirms the setup intent using the new payment method id and the client secret from
            // the checkout response.
            paymentLauncher.confirm(
                ConfirmSetupIntentParams.create(
                    paymentId,
                    checkout.setupIntent.clientSecret
                )
            )
        }

        return PaymentHandler.ConfirmationResult(
            paymentMethodId = paymentId,
            paymentResult = result
        )
    }
}
