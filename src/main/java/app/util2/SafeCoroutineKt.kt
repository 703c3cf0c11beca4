package app.util2

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Awaits the result; any thrown exception is passed to [errorHandler] and null is returned instead.
 */
suspend fun <T> Deferred<T>.safeAwait(errorHandler: (Throwable) -> Unit = {}): T? =
  try {
    // await() rethrows the deferred's failure. Catching Throwable also catches
    // CancellationException, so cancellation returns null too instead of propagating.
    await()
  } catch (ex: Throwable) {
    errorHandler(ex)
    null
  }

/**
 * Launch a coroutine such that any unhandled exception is passed to [catch].
 *
 * @param context the coroutine context to be used
 * @param start [CoroutineStart.DEFAULT] will be used if this parameter is unspecified.
 * @param catch    middleware that gets called when an uncaught exception was thrown
 *   from within the coroutine body. It is launched in this scope with [context] and [start].
 * @param block    the receiver coroutine body
 */
fun CoroutineScope.safeLaunch(
  context: CoroutineContext = EmptyCoroutineContext,
  start: CoroutineStart = CoroutineStart.DEFAULT,
  catch: suspend (Throwable) -> Unit = {},
  block: suspend CoroutineScope.() -> Unit
): Job {
  val scope = this
  // The scope's Job becomes the parent of the SupervisorJob. Cancelling the scope still cancels
  // the launched coroutine, but a failure in it does not cancel the scope. If the scope has no
  // Job, the supervisor has no parent.
  val currentScopeJob = scope.coroutineContext[Job]
  // A supervisor parent does not handle a child's failure, so this handler element receives the
  // launched coroutine's uncaught exceptions.
  val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(exceptionContext: CoroutineContext, throwable: Throwable) {
      // handleException cannot suspend, so catch runs in a new coroutine on the outer scope, using
      // the same context and start.
      scope.launch(context, start) {
        // `catch` is executed on coroutine
        catch(throwable)
      }
    }
  }
  // In a context sum, the right-hand element wins for the same key. A handler inside context
  // replaces this one, and the SupervisorJob always replaces any Job in context.
  val supervisorJob = SupervisorJob(currentScopeJob)
  return launch(
    exceptionHandler + context + supervisorJob,
    start,
    block
  ).also { job -> job.invokeOnCompletion { supervisorJob.complete() } }
}

/**
 * Launches [block] in this scope like [safeLaunch]; an uncaught exception goes to [onError]
 * instead of failing the scope.
 */
fun CoroutineScope.launchSafely(
  context: CoroutineContext = EmptyCoroutineContext,
  start: CoroutineStart = CoroutineStart.DEFAULT,
  onError: suspend (Throwable) -> Unit = {},
  block: suspend CoroutineScope.() -> Unit
): Job = safeLaunch(context, start, onError, block)

/**
 * Same as [CoroutineScope.launchSafely], with the scope passed as the first argument.
 */
fun launchSafely(
  scope: CoroutineScope,
  context: CoroutineContext = EmptyCoroutineContext,
  onError: suspend (Throwable) -> Unit = {},
  block: suspend CoroutineScope.() -> Unit
): Job = scope.launchSafely(context, onError = onError, block = block)

/**
 * Catches all exceptions thrown by [block]; they are passed to [errorHandler] and null is returned.
 */
suspend fun <T> safeWithContext(
  context: CoroutineContext = EmptyCoroutineContext,
  errorHandler: (Throwable) -> Unit = {},
  block: suspend CoroutineScope.() -> T
) =
  try {
    // withContext rethrows the block's exception, including cancellation; it is reported and
    // turned into null.
    withContext(context, block)
  } catch (ex: Throwable) {
    errorHandler(ex)
    null
  }

/**
 * returns a [Deferred] started inside a supervisor scope. Any exceptions are contained
 * within the [Deferred] object and will be rethrown if you await it.
 */
suspend fun <T> supervisedAsync(
  context: CoroutineContext = EmptyCoroutineContext,
  start: CoroutineStart = CoroutineStart.DEFAULT,
  block: suspend CoroutineScope.() -> T
): Deferred<T> =
  supervisorScope {
    // with supervisor scope, errors are handled when awaiting the `deferred`
    async(context, start, block)
  }
