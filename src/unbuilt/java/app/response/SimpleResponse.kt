package app.response

import Om.i_2
import b8.c_2

@i_2
class SimpleResponse<out T>(
    @c_2("data") private val data: T? = null,
    @c_2("error") private val error: SimpleMessage? = null
) {
    fun getError() = error

    /**
     * Only null data gives Error, and error itself may still be null.
     */
    fun toResult(): Result<T, SimpleMessage> = when (data) {
        null -> Result.Error(error)
        else -> Result.Success(data)
    }

    companion object
}
