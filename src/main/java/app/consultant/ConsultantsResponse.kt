/*
 * Models a consultants list for deserialization by either Gson or kotlinx.serialization. Every
 * field has a default, so missing keys yield an empty list, zero or empty strings.
 */
package app.consultant

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.prirevel.payment.api.model.subscription.ConsultantsResponse")
data class ConsultantsResponse(
    @SerializedName("consultants")
    val consultants: List<ConsultantsItem> = emptyList()
) {

    @Serializable
    @SerialName("com.prirevel.payment.api.model.subscription.ConsultantsResponse.ConsultantsItem")
    data class ConsultantsItem(
        @SerializedName("agent_id")
        @SerialName("agent_id")
        val agentId: Int = 0,
        @SerializedName("phone")
        val phone: String = "",
        @SerializedName("name")
        val name: String = "",
        @SerializedName("email")
        val email: String = ""
    )

}
