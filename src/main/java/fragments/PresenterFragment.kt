package fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.prirevel.app.core.architecture.CoreView
import presentation.Presenter

/**
 * Fragment that owns a presenter and drives it like the base activity does: created, attached,
 * restored and initialized in onCreate, started and stopped with the fragment, its view attached
 * and detached with the fragment's view.
 */
abstract class PresenterFragment<P : Presenter<out CoreView>> : Fragment(), CoreView {

    protected lateinit var presenter: P

    abstract fun createPresenter(): P

    /** Fills the fragment's injected fields before the presenter is created. */
    open fun inject() {}

    override fun getCoreViewContext(): Context = requireContext()

    override fun getViewModelStoreOwner(): ViewModelStoreOwner = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inject()
        presenter = createPresenter()
        presenter.attach(this)
        presenter.restoreState(savedInstanceState?.getBundle(PRESENTER))
        presenter.initialize()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBundle(PRESENTER, presenter.saveState())
    }

    /** The presenter's view is the fragment's: attached when it is created, detached when it is destroyed. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onViewAttached()
    }

    override fun onDestroyView() {
        presenter.onViewDetached()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }

    companion object {
        private const val PRESENTER = "PRESENTER"
    }
}
