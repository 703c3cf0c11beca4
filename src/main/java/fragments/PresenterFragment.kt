package fragments

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.prirevel.app.core.architecture.CoreView
import presentation.Presenter

/**
 * Fragment that owns a presenter and drives it like the base activity does: created, attached,
 * restored and initialized in onCreate, started and stopped with the fragment.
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
