package app.network

import app.result.ErrorEvent

/**
 * Thrown when a failed request result is unwrapped: carries the HTTP status code (null when no
 * response arrived), the server's error message and the failed result itself.
 */
class HttpException(
    val code: Int?,
    message: String?,
    val error: ErrorEvent<*>? = null
) : RuntimeException(message, error?.throwable) {

    /** The HTTP status code, the same as [code]. */
    fun code(): Int? = code
}
