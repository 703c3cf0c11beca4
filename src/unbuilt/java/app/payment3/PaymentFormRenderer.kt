package app.payment3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.stripe.android.model.r_2

/**
 * Interface for rendering payment forms
 */
interface PaymentFormRenderer {
    /**
     * Renders the Stripe payment form
     */
    @Composable
    fun showPaymentForm(
        publishableKey: String,
        clientSecret: String,
        isLinkEnabled: Boolean,
        email: String,
        onPaymentMethod: (r_2) -> Unit,
        onError: (String) -> Unit,
        onEmailChange: (String) -> Unit,
        isEnabled: Boolean,
        isSaveEnabled: Boolean,
        modifier: Modifier
    )
}
