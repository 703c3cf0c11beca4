package app.response

import Om.i_2
import b8.c_2

@i_2
class SimpleResponseCustomError<out T, out E>(
    @c_2("data") private val data: T? = null,
    @c_2("error") private val error: E? = null
) {
    /**
     * Non-null data wins and yields Success even when error is also set.
     */
    fun toResult(): Result<T, E> = when (data) {
        null -> Result.Error(error)
        else -> Result.Success(data)
    }

    companion object
}
