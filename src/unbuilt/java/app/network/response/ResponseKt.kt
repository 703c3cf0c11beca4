package app.network.response

import app.network.result.ApiResult

/**
 * Data wins whenever present; otherwise Error carries message, which is null when both are absent.
 */
fun <T> Response<T>.toResult(): ApiResult<T, Message> =
    if (data != null) ApiResult.Success(data!!) else ApiResult.Error(message)
