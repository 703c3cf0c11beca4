/*
 * Confirms Stripe payment methods and handles the follow-up authentication step. confirmPayment
 * turns a PaymentHandler result into a payment method id or an exception. launchThreeDSecure uses
 * an error result either to open a web page for the redirect URL or to pass an error to mapError.
 * isHandledResult reads the launched activity's result as success or failure.
 */
package app.compose

import javax.inject.Inject

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import app.navigation.DeepLinkIntentFactory
import app.navigation.QueryParams
import app.response.CustomError
import app.payment3.PaymentHandler
import app.response.Result
import app.util2.DisplayableException
import app.util2.getIntentParam
import com.stripe.android.model.PaymentMethodCreateParams
import com.stripe.android.payments.paymentlauncher.PaymentResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import payments.PaymentAuthHandler

class CreateStripePaymentUseCaseImpl @Inject constructor(private val webViewNavigationService: DeepLinkIntentFactory) :
    PaymentAuthHandler {

    override suspend fun confirmPayment(
        paymentStripeService: PaymentHandler, param:
        PaymentMethodCreateParams
    ): String {
        // The confirmation runs on the IO dispatcher, so the caller's coroutine context is not
        // blocked.
        val result =
            withContext(Dispatchers.IO) {
                paymentStripeService.confirmPaymentMethod(param)
            }

        // Only Completed yields the id. Failed rethrows the library's own throwable, and any other
        // outcome becomes a generic Throwable.
        return when (val paymentResult = result.paymentResult) {
            is PaymentResult.Completed -> result.paymentMethodId
            is PaymentResult.Failed -> {
                throw paymentResult.throwable
            }

            else -> {
                throw Throwable("Unknown payment result")
            }
        }
    }

    override fun launchThreeDSecure(
        context: Context,
        error: app.response.Result.Error<CustomError>,
        threeDSecure: ActivityResultLauncher<Intent>,
        mapError: (Throwable) -> Unit
    ) {
        val paymentError = error.error
        val throwable = error.throwable
        // The checks go in priority order: a redirect URL wins over a message, which wins over the
        // raw throwable. If all three are null, nothing is launched or reported.
        if (paymentError?.redirectUrl != null) {
            val url = paymentError.redirectUrl

            val intent = webViewNavigationService.createIntent(context, url ?: "")
            threeDSecure.launch(intent)
        } else if (paymentError?.message != null) {
            mapError(DisplayableException(paymentError.message))
        } else if (throwable != null) {
            mapError(throwable)
        }
    }

    override fun isHandledResult(it: ActivityResult): Boolean {
        if (it.resultCode == Activity.RESULT_OK) {
            val intent = it.data
            if (intent != null) {
                val queryParams = intent.getIntentParam<QueryParams>()
                if (queryParams != null) {
                    // The flag must equal the exact string "true", so "TRUE" or a missing key both
                    // count as not handled.
                    return queryParams.queryParams["success"] == "true"
                }
            }
        }
        return false
    }
}
