/*
 * Turns a Response into a Result: Success when data is non-null, otherwise Error carrying the
 * message, which may be null.
 */
package app.network.response

import app.response.Result

fun <T> Response<T>.toResult(): Result<T, Message> =
    if (data != null) Result.Success(data!!) else Result.Error(message)
