/*
 * Unwraps a Result: Success yields its data, and anything else is cast to Error and thrown as an
 * app.network HttpException with its code and message.
 */
package app.network5

import app.network.HttpException
import app.network.response.Message
import app.response.Result

fun <T : Any> Result<T, out Message>.getOrThrow() = when (this) {
    is Result.Success -> data as T
    else -> throw this.toException()
}

fun Result<*, out Message>.toException(): Throwable =
    (this as Result.Error).let { HttpException(it.code, it.error?.message, it) }
