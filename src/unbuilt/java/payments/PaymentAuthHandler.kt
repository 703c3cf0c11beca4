package payments

import android.content.Context
import android.content.Intent
import app.payment3.PaymentHandler
import app.response.Result
import com.stripe.android.model.r_2
import launcher.LaunchResult
import launcher.Launcher
import paymentmodel.PaymentResult

interface PaymentAuthHandler {
    fun isHandledResult(it: LaunchResult): Boolean

    /**
     * Returns Unit, so failures can only be reported through mapError.
     */
    fun launchThreeDSecure(
        context: Context,
        error: Result.Error<PaymentResult>,
        threeDSecure: Launcher<Intent>,
        mapError: (Throwable) -> Unit
    )

    /**
     * Suspends while the given handler confirms the payment.
     */
    suspend fun confirmPayment(
        paymentStripeService: PaymentHandler,
        param: r_2
    ): String
}
