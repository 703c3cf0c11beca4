/*
 * Turns a Play services Task into a suspending call. A finished task returns or throws at once;
 * otherwise the coroutine suspends until a completion listener resumes it. Public await passes no
 * token source, so cancelling the caller leaves the task running.
 */
package app.tasks

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import java.util.concurrent.CancellationException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends coroutine until completion of this [Task].
 */
suspend fun <T> Task<T>.await(): T = awaitImpl(null)

private suspend fun <T> Task<T>.awaitImpl(cancellationTokenSource: CancellationTokenSource?): T {
    // Exception is checked before isCanceled, so a failed task rethrows its own exception instead
    // of a CancellationException.
    if (isComplete) {
        exception?.let { throw it }
        return if (isCanceled) {
            throw CancellationException("Task $this was cancelled normally.")
        } else {
            result
        }
    }

    // The listener runs on DirectExecutor, so it runs on the thread that completes the task. It
    // checks the same three outcomes in the same order as the fast path.
    return suspendCancellableCoroutine { cont ->
        addOnCompleteListener(
            DirectExecutor,
            OnCompleteListener { task ->
                task.exception?.let { cont.resumeWithException(it) }
                    ?: if (task.isCanceled) cont.cancel() else cont.resume(task.result)
            },
        )

        if (cancellationTokenSource != null) {
            cont.invokeOnCancellation {
                cancellationTokenSource.cancel()
            }
        }
    }
}
