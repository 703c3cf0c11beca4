/*
 * Binds a lazily created view model keyed by a per-instance id, runs suspend calls while toggling
 * that view model's loading flag, and turns failures into snackbars, a host release or a premium
 * event. The id goes into and comes back from a Bundle, so restoreState has to run before the view
 * model is first read if the restored id is to select it. Errors enter through onError or
 * handleThrowable and meet in handleError, which branches on the status code. Launches use the
 * view model's scope, so they end when that view model is cleared.
 */
package com.prirevel.app.core.architecture

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.host.ActivityHost
import app.network.response.Message
import app.resources2.PdsSnackBar
import app.resources2.StringIds
import app.util2.ConsumableValue
import app.util2.DisplayableException
import app.util2.launchSafely
import app.result.ErrorEvent
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import app.network.HttpException
import presenter.BasePresenter

abstract class CorePresenter<VM : BaseViewModel> : BasePresenter<CoreView> {

    constructor(coreView: CoreView) : super(coreView)

    constructor() : super()

    /**
     * Built on first read of viewModel, using presenterId and the view's store owner as they are
     * at that moment, so the view must be attached by then.
     */
    private val viewModelLazy: Lazy<VM> = lazy { createViewModel(presenterId, view.getViewModelStoreOwner()) }
    val viewModel: VM get() = viewModelLazy.value
    @JvmName("viewModelOf") fun getViewModel(): VM = viewModel
    /**
     * A fresh random id for a new instance; restoreState may replace it, but a view model created
     * before that keeps the old id.
     */
    protected var presenterId = UUID.randomUUID().toString()
        private set
    abstract fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner): VM

    private fun showMessage(error: Message) {
        PdsSnackBar.make(
            context,
            error.message,
            PdsSnackBar.Duration.SHORT
        ).show()
    }

    /**
     * A null code, like any code other than 401 or 403, takes the else branch.
     */
    private fun handleError(code: Int?, error: ErrorEvent<*>?) {
        when (code) {
            401 -> {
                // handle unauthorized
                (context.applicationContext as? ActivityHost)?.release()
            }

            403 -> handlePremiumRequired(error)
            else -> {
                val content = error?.content
                val throwable = error?.throwable
                // Message content wins over a throwable; only when neither exists is the generic
                // error shown.
                if (content is Message) {
                    showMessage(content)
                } else if (throwable != null) {
                    handleThrowable(throwable)
                } else {
                    PdsSnackBar.make(
                        context,
                        context.getString(StringIds.generic_error),
                        PdsSnackBar.Duration.SHORT
                    ).show()
                    Log.e("PresenterError", null, error?.throwable)
                }
            }
        }
    }

    /**
     * Shows the loading state while the action runs.
     */
    override suspend fun <T> providerRequestWithLoading(action: suspend () -> T): T {
        withContext(Dispatchers.Main) {
            setLoading(true)
        }
        // Loading is cleared on both paths: the catch clears it and rethrows, and the success path
        // clears it below.
        val result = try {
            providerRequest(action)
        } catch (e: Throwable) {
            // NonCancellable lets the reset run even when the failure is a cancellation; otherwise
            // withContext would throw at once under the cancelled job and loading would stay on.
            withContext(NonCancellable + Dispatchers.Main) {
                setLoading(false)
            }
            throw e
        }
        withContext(Dispatchers.Main) {
            setLoading(false)
        }
        return result
    }

    /**
     * Runs the call with the viewModel's loading state on while it runs.
     * A failure is rethrown to the launching coroutine's error handler.
     */
    suspend fun <T> requestWithLoading(action: suspend () -> T): T = providerRequestWithLoading(action)

    /**
     * Runs the call without touching the loading state. A failure is
     * rethrown to the launching coroutine's error handler.
     */
    suspend fun <T> safeApiCall(call: suspend () -> T): T = providerRequest(call)

    /**
     * The error handler given to launchSafely clears loading before calling the caller's onError.
     * If block fails, the reset at the end of this launch is skipped, so the handler's reset is
     * what turns loading off.
     */
    fun CoroutineScope.safeLaunchWithLoading(
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        onError: suspend (Throwable) -> Unit = {},
        block: suspend CoroutineScope.() -> Unit
    ): Job = launchSafely(
        context,
        start,
        {
            withContext(Dispatchers.Main) {
                setLoading(false)
            }
            onError(it)
        }) {
        withContext(Dispatchers.Main) {
            setLoading(true)
        }
        block()
        withContext(Dispatchers.Main) { setLoading(false) }
    }

    fun setLoading(isLoading: Boolean) {
        // postValue can be called from any thread, but LiveData may merge quick posts: if true and
        // then false are posted before the main thread runs, observers see only false.
        viewModel.loading.postValue(isLoading)
    }

    override fun restoreState(state: Bundle?) {
        // A null bundle or a missing key keeps the current id.
        presenterId = state?.getString("PRESENTER.ID") ?: presenterId
    }

    override fun saveState(): Bundle? {
        return Bundle().apply {
            putString("PRESENTER.ID", presenterId)
        }
    }

    override fun onViewAttached() {
    }

    override fun onViewDetached() {
    }

    /**
     * @param error The error event of a service or request
     * Using for handle the error from service or request
     */
    fun onError(error: ErrorEvent<*>) {
        handleError(error.code, error)
    }

    open fun handleThrowable(throwable: Throwable) { // using for handle error
        // An HttpException goes back through handleError with its own code, so a 401 or 403 inside
        // it gets the same handling.
        when (throwable) {
            is HttpException -> handleError(throwable.code, throwable.error)
            is CancellationException -> {}
            is DisplayableException,
            -> {
                PdsSnackBar.make(
                    context,
                    throwable.shownMessage,
                    PdsSnackBar.Duration.SHORT
                ).show()
            }

            else -> {
                // Only unexpected throwables are reported to Crashlytics; displayable and HTTP
                // errors are not.
                FirebaseCrashlytics.getInstance().recordException(throwable)
                Log.e("PresenterError", null, throwable)
                PdsSnackBar.make(
                    context,
                    context.getString(StringIds.generic_error),
                    PdsSnackBar.Duration.SHORT
                ).show()
            }
        }
    }

    /** Shows an error of a launched call; the error handler the presenters pass to their launches. */
    open fun mapError(throwable: Throwable) = handleThrowable(throwable)

    open fun handlePremiumRequired(error: ErrorEvent<*>?) {
        val content = error?.content
        if (content is Message) {
            showMessage(content)
        }

        // The premium event is added whether or not a message was shown.
        viewModel.addEvent(ConsumableValue("EVENT_NEED_PREMIUM"))
    }

    companion object

    /**
     * Reading coroutineScope forces the view model to be created, with the same timing rules as
     * viewModel.
     */
    private val scopeLazy: Lazy<CoroutineScope> = lazy { viewModel.viewModelScope }

    override val coroutineScope: CoroutineScope
        get() = scopeLazy.value
}
