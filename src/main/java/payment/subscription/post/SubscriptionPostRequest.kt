/*
 * Holds the body sent to create a subscription; only email must be supplied, and every other field
 * defaults to zero or null.
 */
package payment.subscription.post

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Gson writes the snake_case SerializedName keys, while kotlinx.serialization ignores those
 * annotations and uses the property names.
 */
@Serializable
class SubscriptionPostRequest(
    @SerializedName("plan_id")
    private val planId: Int = 0,
    @SerializedName("payment_method")
    private val paymentMethod: String? = null,
    @SerializedName("coupon")
    private val coupon: String? = null,
    @SerializedName("email")
    private val email: String,
    @SerializedName("children")
    private val children: List<Int>? = null,
    @SerializedName("origin")
    private val origin: String? = null
)
