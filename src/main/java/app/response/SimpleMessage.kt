/*
 * JSON message model mapped for both kotlinx.serialization and Gson. Its message never returns
 * null: a missing text becomes an empty string.
 */
package app.response

import app.network.response.Message
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SimpleMessage(
    @SerialName("message") @SerializedName("message") private val text: String?,
    @SerializedName("code") private val code: Int? = null
) : Message {

    override val message: String get() = text ?: ""
    fun getCode() = code

    companion object
}
