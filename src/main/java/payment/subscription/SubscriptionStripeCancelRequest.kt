/*
 * Request body for cancelling a subscription. Each field carries the same snake_case key for both
 * kotlinx.serialization and Gson, so either library yields matching JSON. Every field is optional
 * and defaults to null.
 */
package payment.subscription

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName replaces the class name wherever kotlinx.serialization records a
 * type, such as in polymorphic output.
 */
@Serializable
@SerialName("com.prirevel.payment.api.model.subscription.stripe.SubscriptionStripeCancelRequest")
class SubscriptionStripeCancelRequest(
    @SerialName("reason_id") @SerializedName("reason_id") private val reasonId: Int? = null,
    @SerialName("reason_text") @SerializedName("reason_text") private val reasonText: String? = null,
    @SerialName("is_downgraded") @SerializedName("is_downgraded") private val isDowngraded: Boolean? = null,
    @SerialName("is_fix_cancel") @SerializedName("is_fix_cancel") private val isFixCancel: Boolean? = null
)
