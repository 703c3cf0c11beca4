/*
 * Ties a presenter's lifetime to the fragment. onCreate builds it through createPresenter,
 * attaches this fragment as its view and restores its saved bundle; onViewCreated and onResume are
 * forwarded to it, and onDestroy notifies it and then drops the reference. Its state round-trips
 * through the instance bundle under the "PRESENTER" key.
 */
package app.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import app.errors.ErrorFragment
import com.prirevel.app.core.architecture.CoreView

abstract class BaseFragment<P: BasePresenter<out CoreView>>() : ErrorFragment(), CoreView {

    /**
     * Null before onCreate and after onDestroy, and requirePresenter throws in those windows.
     */
    private var presenter: P? = null
    open override fun onResume() {
        super.onResume()
        requirePresenter().onResume()
    }

    open override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("PRESENTER", requirePresenter().saveState())
        super.onSaveInstanceState(outState)
    }

    protected fun requirePresenter(): P {
        return presenter!!
    }



    override fun getCoreViewContext(): Context = requireContext()
    /**
     * A nested fragment hands out its parent's store, so its view models live as long as the
     * parent does.
     */
    override fun getViewModelStoreOwner(): ViewModelStoreOwner = parentFragment ?: this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = createPresenter()
        // The presenter is created for this fragment, so it accepts it as its view.
        (requirePresenter() as BasePresenter<CoreView>).view = this
        requirePresenter().onRestoreState(savedInstanceState?.getParcelable<Bundle>("PRESENTER"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requirePresenter().onViewCreated()
    }
    override fun onDestroy() {
        super.onDestroy()
        requirePresenter().onDestroy()
        presenter = null
    }

    abstract fun createPresenter(): P
}
