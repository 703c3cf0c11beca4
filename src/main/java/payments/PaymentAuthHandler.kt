/*
 * Contract for the 3-D Secure step of Stripe card payments. It checks whether an activity result
 * belongs to it, launches the challenge from an error result through the given launcher, and
 * confirms a payment that returns a string.
 */
package payments

import android.content.Context
import android.content.Intent
import app.payment3.PaymentHandler
import app.response.Result
import com.stripe.android.model.PaymentMethodCreateParams
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import app.response.CustomError

interface PaymentAuthHandler {
    fun isHandledResult(it: ActivityResult): Boolean

    fun launchThreeDSecure(
        context: Context,
        error: Result.Error<CustomError>,
        threeDSecure: ActivityResultLauncher<Intent>,
        mapError: (Throwable) -> Unit
    )

    suspend fun confirmPayment(
        paymentStripeService: PaymentHandler,
        param: PaymentMethodCreateParams
    ): String
}
