/*
 * Holds the outcome of a call. Success carries data, and Error carries an optional error body,
 * code and throwable, each null by default.
 */
package app.response

import app.result.ErrorEvent
import app.result.SuccessEvent

sealed class Result<out T, out E> {
    data class Success<out T>(override val data: T) : Result<T, Nothing>(), SuccessEvent<T>
    data class Error<out E>(
        override val error: E? = null,
        override val code: Int? = null,
        override val throwable: Throwable? = null
    ) : Result<Nothing, E>(), ErrorEvent<E>
}
