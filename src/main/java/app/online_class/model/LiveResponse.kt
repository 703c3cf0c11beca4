/*
 * Holds the response for a live session: an optional nested Dyte block and an optional web URL.
 * Each field carries both Gson and kotlinx.serialization annotations, so either library maps the
 * same JSON keys.
 */
package app.online_class.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class LiveResponse(
    @SerializedName("dyte")
    @SerialName("dyte")
    val dyte: Dyte? = null,
    @SerializedName("webUrl")
    @SerialName("webUrl")
    val webUrl: String? = null
) {
    /**
     * When decoded with kotlinx.serialization, keys missing from the JSON fall back to empty
     * strings rather than null.
     */
    @Serializable
    class Dyte(
        @SerializedName("roomName")
        @SerialName("roomName")
        val roomName: String = "",
        @SerializedName("authToken")
        @SerialName("authToken")
        val authToken: String = "",
        @SerializedName("orgId")
        @SerialName("orgId")
        val orgId: String = ""
    )

}
