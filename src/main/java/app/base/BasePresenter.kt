/*
 * Base for presenters bound to a CoreView. It holds the view, a main-thread coroutine scope whose
 * job is cancelled in onDestroy, and a context and network error listener built lazily from the
 * view. providerRequest runs work on the IO dispatcher while the view shows loading.
 */
package app.base

import android.content.Context
import android.os.Bundle
import com.android.volley.Response
import app.util2.NetworkUtils
import com.prirevel.app.core.architecture.CoreView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

abstract class BasePresenter<V : CoreView>() {
    lateinit var view: V
    open fun onViewCreated() {}
    open fun onInit() {}

    open fun onRestoreState(state: Bundle?) {}
    open fun saveState(): Bundle? {return null}

    open fun onResume() {

    }
    open fun onDestroy() {
        job.cancel()
    }

    val viewContext: Context by lazy {
        view.getCoreViewContext()
    }

    val resourceHolder: Response.ErrorListener by lazy {
        NetworkUtils.errorListener(viewContext)
    }
    private val job = Job()
    open val scope = CoroutineScope(job + Dispatchers.Main)

    /**
     * This runs during base construction, so a subclass override of onInit sees that subclass's
     * own properties not yet initialized.
     */
    init {
        onInit()
    }

    constructor(view: V) : this() {
        this@BasePresenter.view = view
    }


    open suspend fun <T> providerRequest(action: suspend () -> T): T {
        view.setLoading(true)
        try {
            return withProviderDispatcher {
                action()
            }
        } finally {
            // Placed in finally so the loading indicator is cleared even when the action throws or
            // the coroutine is cancelled.
            view.setLoading(false)
        }
    }

    suspend fun <T> withProviderDispatcher(action: suspend () -> T): T {
        return withContext(Dispatchers.IO) {
            action()
        }
    }

    companion object
}
