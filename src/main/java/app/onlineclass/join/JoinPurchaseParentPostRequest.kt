/*
 * Request body for a parent's purchase, with a required payment method, a nullable coupon and
 * email, and a child_ids list. Gson and kotlinx.serialization are given the same wire names.
 */
package app.onlineclass.join

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class JoinPurchaseParentPostRequest(
    @SerializedName("payment_method")
    @SerialName("payment_method")
    val paymentMethod: String,
    @SerializedName("coupon")
    @SerialName("coupon")
    val coupon: String?,
    @SerializedName("email")
    @SerialName("email")
    val email: String?,
    @SerializedName("child_ids")
    @SerialName("child_ids")
    val childId: List<Int>
)
