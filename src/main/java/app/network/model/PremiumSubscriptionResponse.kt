/*
 * Decodes premium subscription status: a missing isPremium reads as false, while isPremiumLite and
 * subscriptionType stay null.
 */
package app.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PremiumSubscriptionResponse(
    @SerialName("isPremium")
    val isPremium: Boolean = false,
    @SerialName("isPremiumLite")
    val isPremiumLite: Boolean? = null,
    @SerialName("subscriptionType")
    val subscriptionType: String? = null
)
