package app.payment3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.stripe.android.model.PaymentMethodCreateParams

/**
 * Interface for rendering payment forms
 */
interface PaymentFormRenderer {
    /**
     * Renders the Stripe card form with the e-mail and voucher fields and the submit button. The
     * submitted card params are null while the card input is incomplete.
     */
    @Composable
    fun PaymentPurchaseWidget(
        email: String,
        voucherCode: String,
        isLoading: Boolean,
        buttonText: String,
        onClickSubmit: (PaymentMethodCreateParams?) -> Unit,
        onEmailChanged: (String) -> Unit,
        onVoucherCodeChanged: (String) -> Unit,
        isEmailEnabled: Boolean,
        isVoucherEnabled: Boolean,
        modifier: Modifier
    )
}
