/*
 * Takes card details from the view, confirms them through the injected payment handler, and on
 * success sends the returned payment-method id to the subscription repository to update the
 * subscription's payment method. Each step runs through launchSafely on the presenter's coroutine
 * scope, with errors sent to mapError, and each network call is wrapped in requestWithLoading.
 * Both dependencies are lateinit fields filled by inject(), so inject must run before
 * onSubmitRequest.
 */
package app.payment.change

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.network4.NetworkClientFactory
import app.payment3.PaymentDataSource
import app.payment3.PaymentHandler
import app.resources2.PdsSnackBar
import app.util2.ConsumableValue
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.core.architecture.CoreView
import com.stripe.android.model.PaymentMethodCreateParams
import app.util2.launchSafely
import com.stripe.android.payments.paymentlauncher.PaymentResult
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import payment.method.update.SubscriptionUpdatePaymentMethodPostRequest

class ChangePaymentPresenter(coreView: CoreView) : CorePresenter<ChangePaymentViewModel>(coreView) {


    @Inject
    lateinit var subscribeRepository: PaymentDataSource

    @Inject
    lateinit var paymentStripeService: PaymentHandler

    override fun inject() {
        super.inject()
        // Fills both lateinit fields; touching either one before this runs throws
        // UninitializedPropertyAccessException.
        NetworkClientFactory.instance.createClient().injectChangePaymentPresenter(this)
    }

    override fun createViewModel(
        id: String,
        viewModelStoreOwner: ViewModelStoreOwner,
    ): ChangePaymentViewModel {
        // Keyed by id, so the same owner and id give back the existing ViewModel instead of
        // creating a new one.
        return ViewModelProvider(viewModelStoreOwner).get(
            id,
            ChangePaymentViewModel::class.java
        )
    }

    private fun createSubscription(paymentMethodId: String) {
        // Starts a separate coroutine from the one in onSubmitRequest, and its failures also go to
        // mapError.
        launchSafely(coroutineScope,
            onError = ::mapError
        ) {
            val request = SubscriptionUpdatePaymentMethodPostRequest(
                paymentMethodId = paymentMethodId,
            )
            val response =
                requestWithLoading { subscribeRepository.updatePaymentMethod(request) }
            PdsSnackBar.makeToast(context, response.message, PdsSnackBar.Duration.SHORT).show2()
            // Reached only if updatePaymentMethod returned without throwing, so the success event
            // never follows a failed update.
            viewModel.addEvent(ConsumableValue("EVENT_SUBSCRIPTION_SUCCESS"))
            viewModel.loading.value = false
        }
    }

    fun onSubmitRequest(param: PaymentMethodCreateParams) {
        launchSafely(coroutineScope, onError = ::mapError) {
            val paymentResult =
                requestWithLoading { withContext(Dispatchers.IO) { paymentStripeService.confirmPaymentMethod(param) } }
            // Only Completed goes on to the subscription update, and Failed goes to mapError with
            // its throwable. Any other result shows a cancellation toast and makes no server call.
            when (val result = paymentResult.paymentResult) {
                is PaymentResult.Completed -> {
                    createSubscription(paymentResult.paymentMethodId)
                }

                is PaymentResult.Failed -> {
                    mapError(result.throwable)
                }

                else -> {
                    PdsSnackBar.makeToast(context, "Payment cancelled", PdsSnackBar.Duration.SHORT).show2()
                }
            }

        }
    }

    companion object
}
