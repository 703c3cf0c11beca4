package app.onlineclass.join

import b8.c_2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wire names are given for both kotlinx serialization and c_2; coupon and email may be null.
 */
@Serializable
@SerialName("com.prirevel.app.online_class.model.join.JoinPurchasePostRequest")
class JoinPurchasePostRequest(
        @c_2("payment_method") @SerialName("payment_method") private val paymentMethod: String,
        @c_2("coupon") @SerialName("coupon") private val coupon: String?,
        @c_2("email") @SerialName("email") private val email: String?
)
