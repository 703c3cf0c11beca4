package app.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "error" body of the payment calls (Stripe subscription, class purchase). A payment that
 * needs 3-D Secure comes back with redirectUrl, the page that completes it; otherwise message
 * says what went wrong.
 */
@Serializable
class CustomError(
    @SerialName("message") @SerializedName("message") val message: String? = null,
    @SerialName("code") @SerializedName("code") val code: Int? = null,
    @SerialName("redirect_url") @SerializedName("redirect_url") val redirectUrl: String? = null,
)
