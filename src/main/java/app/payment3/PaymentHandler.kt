package app.payment3

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.stripe.android.model.PaymentMethodCreateParams
import com.stripe.android.payments.paymentlauncher.PaymentResult

/**
 * Interface for payment handling functionality
 */
interface PaymentHandler {
    /**
     * Attaches the handler to a fragment
     */
    fun attachFragment(fragment: Fragment)

    /**
     * Attaches the handler to an activity
     */
    fun attachActivity(activity: AppCompatActivity)

    /**
     * Confirms payment with the provided parameters
     * @return the payment method ID together with the payment result
     */
    suspend fun confirmPaymentMethod(params: PaymentMethodCreateParams): ConfirmationResult

    /**
     * Pairs the payment method ID with the outcome. As a plain class rather than a data class, two
     * results are equal only when they are the same instance.
     */
    class ConfirmationResult(
        val paymentMethodId: String,
        val paymentResult: PaymentResult
    )
}
