/*
 * Error payload that Gson maps from the JSON keys message and error.
 */
package app.error

import com.google.gson.annotations.SerializedName

class ErrorResponse(
    @SerializedName("message") val message: String? = "",
    @SerializedName("error") val error: Boolean? = false,
)
