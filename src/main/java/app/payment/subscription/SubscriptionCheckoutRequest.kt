/*
 * A request body with one payment method field, named payment_method under both
 * kotlinx.serialization and Gson.
 */
package app.payment.subscription

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SubscriptionCheckoutRequest(
    @SerialName("payment_method")
    @SerializedName("payment_method")
    private val paymentMethod: String = "")
