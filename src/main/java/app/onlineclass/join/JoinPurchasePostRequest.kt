package app.onlineclass.join

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wire names are given for both kotlinx serialization and SerializedName; coupon and email may be null.
 */
@Serializable
@SerialName("com.prirevel.app.online_class.model.join.JoinPurchasePostRequest")
class JoinPurchasePostRequest(
        @SerializedName("payment_method") @SerialName("payment_method") private val paymentMethod: String,
        @SerializedName("coupon") @SerialName("coupon") private val coupon: String?,
        @SerializedName("email") @SerialName("email") private val email: String?
)
