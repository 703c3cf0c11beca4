/*
 * Builds a fragment screen around a presenter's view model. onCreateView inflates a container and
 * adds an optional extra view, then a loading view pinned to the bottom. onViewCreated runs
 * setupViews and then observeViewModel, which ties the view model's loading flag to that loading
 * view and sends each one-shot event key to handleEvent. As a FragmentHost, it exposes the child
 * fragment manager and activity-result registration.
 */
package com.prirevel.app.core.architecture

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import app.host.FragmentHost
import app.util2.DerivedLiveData
import app.util2.RefreshableLiveData
import controller.BaseController
import fragments.PresenterFragment
import databinding.FragmentContainerBinding

abstract class BaseFragment<P : CorePresenter<VM>, VM : BaseViewModel> : PresenterFragment<P>(), FragmentHost {
    private var loadingView: View? = null
    
    val viewModel: VM
        get() = presenter.viewModel

    open fun setupViews() {
        // Override in subclass
    }
    
    open fun createExtraView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Override in subclass
        return null
    }
    
    open fun inflateLoadingView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        // The view is inflated unattached so it gets layout params from the parent, then added by
        // hand; the cast requires the parent to produce FrameLayout.LayoutParams.
        val view = layoutInflater.inflate(LayoutIds.LOADING, parent, false)
        (view.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.BOTTOM
        parent.addView(view)

        return view
    }

    open fun handleEvent(eventKey: String) {
        when(eventKey) {
            "EVENT_NEED_PREMIUM" -> {
                // This is the only key handled here; any other key is ignored unless a subclass
                // overrides this.
                BaseController.premiumLauncher().launch(requireContext())
            }
        }
    }

    open fun observeViewModel() {
        viewModel.loading.observeValue(::setLoading)
        // Each event is consumed before it is handled, and a null result from consume() is
        // skipped.
        viewModel.events.observe(viewLifecycleOwner, Observer { events ->
            events.forEach { event ->
                event.consume()?.let(::handleEvent)
            }
        })
    }

    override fun setLoading(isLoading: Boolean) {
        loadingView?.visibility = if(isLoading) View.VISIBLE else View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentContainerBinding.inflate(layoutInflater, container, false)

        // The extra view is added first, so the loading view added after it comes later in the
        // child order.
        createExtraView(inflater, binding.layoutParent, savedInstanceState)?.let {
            binding.layoutParent.addView(it)
        }

        loadingView = inflateLoadingView(inflater, binding.layoutParent)

        return binding.root
    }
    
    override fun getSupportFragmentManager2(): FragmentManager = childFragmentManager

    override fun <I, O> registerForResult(
        contract: ActivityResultContract<I, O>,
        callback: ActivityResultCallback<O>
    ): ActivityResultLauncher<I> = registerForActivityResult(contract, callback)

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so setLoading after this point changes nothing.
        loadingView = null
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are set up before observers are registered, so observers that deliver a current
        // value find the views ready.
        setupViews()
        observeViewModel()
    }

    protected fun <T> RefreshableLiveData<T>.observeValue(action: (T) -> Unit) {
        // The emitted value is ignored; applyToValue reads the LiveData's value again instead.
        observe(viewLifecycleOwner, Observer { applyToValue(action, this, it) })
    }

    private fun <T> applyToValue(action : (T) -> Unit, v : RefreshableLiveData<T>, o: Any?) {
        action(v.value)
    }

    protected fun <T> DerivedLiveData<T>.observeState(action: (T) -> Unit) {
        observe(viewLifecycleOwner, Observer { applyToState(action, this, it) })
    }

    private fun <T> applyToState(action : (T) -> Unit, v : DerivedLiveData<T>, o: Any?) {
        action(v.value)
    }
}
