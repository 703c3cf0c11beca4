/*
 * Response body in which subscribed is false when the JSON leaves it out.
 */
package payment.subscription

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.prirevel.payment.api.model.subscription.stripe.SubscriptionStripeResponse")
class SubscriptionStripeResponse(
    @SerialName("subscribed") val subscribed: Boolean = false
)
