/*
 * Request body that carries the payment method id for a subscription's payment-method update.
 */
package payment.method.update

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.prirevel.payment.api.model.subscription.update_payment_method.SubscriptionUpdatePaymentMethodPostRequest")
class SubscriptionUpdatePaymentMethodPostRequest(
    @SerializedName(value = "payment_method_id")
    @SerialName(value = "payment_method_id")
    private val paymentMethodId: String = ""
)
