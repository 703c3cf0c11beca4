/*
 * Response envelope with optional data and an optional SimpleMessage error, turned into a Result.
 */
package app.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class SimpleResponse<out T>(
    @SerializedName("data") private val data: T? = null,
    @SerializedName("error") private val error: SimpleMessage? = null
) {
    fun getError() = error

    /**
     * Data alone picks the case. If data is present, error is ignored; if it is absent, Error
     * wraps error, even when error is null.
     */
    fun toResult(): Result<T, SimpleMessage> = when (data) {
        null -> Result.Error(error)
        else -> Result.Success(data)
    }

    companion object
}
