/*
 * Shows the payment purchase form as a Compose widget behind the PaymentFormRenderer interface,
 * passing each input, state flag and callback unchanged to PaymentPurchaseWidgetView.
 */
package app.compose

import javax.inject.Inject

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.payment3.PaymentFormRenderer
import com.stripe.android.model.PaymentMethodCreateParams
import payment.widget.PaymentPurchaseWidgetView

class PaymentWidgetServiceImpl @Inject constructor() : PaymentFormRenderer {

    @Composable
    override fun PaymentPurchaseWidget(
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
    ) {
        // Arguments are passed by position, and modifier comes before the two enabled flags here,
        // so reordering them could silently swap the two Boolean values.
        PaymentPurchaseWidgetView(
            email,
            voucherCode,
            isLoading,
            buttonText,
            onClickSubmit,
            onEmailChanged,
            onVoucherCodeChanged,
            modifier,
            isEmailEnabled,
            isVoucherEnabled,
        )
    }
}
