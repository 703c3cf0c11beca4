package networking

import app.network.response.Response
import app.network.response.toResult
import app.network5.getOrThrow
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import kotlin.coroutines.cancellation.CancellationException

/** Adds each entry as a query parameter; null values are left out. */
fun HttpRequestBuilder.URLParams(params: Map<String, Any?>) {
    params.forEach { (key, value) -> parameter(key, value) }
}

/** Runs the call and keeps its outcome, a thrown failure included; cancellation is not caught. */
suspend fun <T> runSafely(call: suspend () -> T): Result<T> =
    try {
        Result.success(call())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

/**
 * The payload of a successful response. A failed call rethrows its exception; a response without
 * data throws an HttpException carrying the response's message.
 */
fun <T : Any> Result<Response<T>>.unwrap(): T = getOrThrow().toResult().getOrThrow()
