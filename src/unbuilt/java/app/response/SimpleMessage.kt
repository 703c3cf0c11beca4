package app.response

import Om.i_2
import app.network.response.Message
import b8.c_2

@i_2
class SimpleMessage(
    @c_2("message") private val message: String?,
    @c_2("code") private val code: Int? = null
) : Message {

    /**
     * A missing message becomes an empty string, never null.
     */
    override fun getMessage() = message ?: ""
    fun getCode() = code

    companion object
}
