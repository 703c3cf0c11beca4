package app.payment.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Body of POST api/v2/payment/passcode-apply: the message to show for the applied passcode. */
@Serializable
class PasscodeResponse(
    @SerialName("message") @SerializedName("message") val message: String? = null,
)
