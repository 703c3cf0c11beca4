/*
 * Envelope like SimpleResponse but with a generic error type E. toResult gives Success for
 * non-null data and otherwise an Error holding the error, which may be null.
 */
package app.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class SimpleResponseCustomError<out T, out E>(
    @SerializedName("data") private val data: T? = null,
    @SerializedName("error") private val error: E? = null
) {
    fun toResult(): Result<T, E> = when (data) {
        null -> Result.Error(error)
        else -> Result.Success(data)
    }

    companion object
}
