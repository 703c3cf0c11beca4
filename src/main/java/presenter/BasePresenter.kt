package presenter

import android.content.Context
import android.os.Bundle
import com.prirevel.app.core.architecture.CoreView
import kotlinx.coroutines.CoroutineScope
import presentation.Presenter

/**
 * Presenter base: holds the view, runs injection and onCreate when initialized (or first started),
 * and maps start/stop to onStart/onStop.
 */
abstract class BasePresenter<V : CoreView>() : Presenter<V> {
    lateinit var view: V

    constructor(view: V) : this() {
        this.view = view
    }

    val context: Context get() = view.getCoreViewContext()
    val activity: Context get() = context
    fun context(): Context = context

    abstract val coroutineScope: CoroutineScope

    @Suppress("UNCHECKED_CAST")
    override fun attach(view: CoreView) {
        this.view = view as V
    }

    private var initialized = false

    override fun initialize() {
        initialized = true
        injectDependencies()
        onCreate()
    }

    /** A presenter that its view only starts (the bottom sheets) is initialized first. */
    override fun start() {
        if (!initialized) initialize()
        onStart()
    }

    override fun stop() = onStop()

    /** Fills the presenter's injected fields; the default runs [inject]. */
    open fun injectDependencies() = inject()
    open fun inject() {}
    open fun onCreate() {}
    open fun onStart() {}
    open fun onStop() {}
    open fun onDestroy() {}

    override fun restoreState(state: Bundle?) {}
    override fun saveState(): Bundle? = null
    override fun onViewAttached() {}
    override fun onViewDetached() {}

    /** Runs the action in the caller's context: the calls it makes suspend rather than block, and it may update the view model. */
    open suspend fun <T> providerRequest(action: suspend () -> T): T = action()

    open suspend fun <T> providerRequestWithLoading(action: suspend () -> T): T = providerRequest(action)
}
