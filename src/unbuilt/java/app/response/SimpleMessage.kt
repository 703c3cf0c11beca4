package app.response

import Om.i_2
import app.network.response.Message
import com.google.gson.annotations.SerializedName

@i_2
class SimpleMessage(
    @SerializedName("message") private val message: String?,
    @SerializedName("code") private val code: Int? = null
) : Message {

    /**
     * A missing message becomes an empty string, never null.
     */
    override fun getMessage() = message ?: ""
    fun getCode() = code

    companion object
}
