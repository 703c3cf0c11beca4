package app.selmenix

import Em.u
import Em.v
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow

/**
 * Wraps a [Flow] in a [Deferred].
 *
 * [Deferred.await] reads its value from the flow; every other call goes to an internal
 * [CompletableDeferred].
 */
fun <T> Flow<T>.toDeferred(): Deferred<T> {
    return this.createDeferred()
}

/**
 * Builds the [Deferred]; only [Deferred.await] uses the flow.
 */
private fun <T> Flow<T>.createDeferred(): Deferred<T> {
    val deferred = CompletableDeferred<T>()
    val flow = this

    // Only await is overridden; isCompleted, getCompleted and the rest come from this
    // CompletableDeferred, which nothing here completes.
    return object : Deferred<T> by deferred {
        override suspend fun await(): T {
            return flow.u().v()
        }
    }
}
