package presentation

import android.os.Bundle
import com.prirevel.app.core.architecture.CoreView

/**
 * What the base activity, fragment and view call on their presenter, in lifecycle order.
 */
interface Presenter<V : CoreView> {
    fun attach(view: CoreView)
    fun attachView(view: CoreView) = attach(view)
    fun restoreState(state: Bundle?)
    fun initialize()
    fun saveState(): Bundle?
    fun start()
    fun stop()
    fun onViewAttached()
    fun onViewDetached()
}
