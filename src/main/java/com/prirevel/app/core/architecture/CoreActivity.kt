/*
 * Base activity that binds a presenter's view model to LiveData observers owned by the activity,
 * and also serves as a FragmentHost. onCreate runs initViews, then observeViewModel, then tells
 * the presenter the view is attached. onDestroy detaches the presenter before the superclass
 * teardown. Loading changes go to setLoading, and queued string events go to handleEvent.
 */
package com.prirevel.app.core.architecture

import android.content.Context
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import com.prirevel.app.core.architecture.base.BaseActivity
import controller.BaseController
import app.host.FragmentHost
import app.util2.ConsumableValue
import app.util2.DerivedLiveData
import app.util2.RefreshableLiveData

// CoreActivity, which drives MVP lifecycle
abstract class CoreActivity<P : CorePresenter<VM>, VM : BaseViewModel> : BaseActivity<P>(),
    FragmentHost {

    // ==== UI setup ====
    abstract fun initViews()

    // ==== Helpers ====
    protected fun self(): CoreActivity<P, VM> = this

    /**
     * Convenience getter for the ViewModel.
     */
    val viewModel: VM
        get() = presenter.viewModel

    /**
     * Lifecycle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        // Bind ViewModel -> Activity
        observeViewModel()
        // The observers exist before the presenter is told about the view, so values it sets here
        // are delivered once the activity starts.
        presenter.onViewAttached()
    }

    override fun onDestroy() {
        // Runs before super.onDestroy, while the activity is still intact.
        presenter.onViewDetached()
        super.onDestroy()
    }

    // ===== LiveData helpers =====
    protected fun <T : Any?> observeValue(
        liveData: RefreshableLiveData<T>,
        action: (T) -> Unit
    ) {
        // Observers use the activity as owner, so they stay registered until it is destroyed. The
        // action reads liveData.value rather than the value passed in.
        liveData.observe(this, ActivityObserver { action(liveData.value as T) })
    }

    protected fun <T : Any> observeSingleEvent(
        liveData: DerivedLiveData<T>,
        action: (T) -> Unit
    ) {
        liveData.observe(this, ActivityObserver { action(liveData.value as T) })
    }

    protected fun <T : ConsumableValue<out E>, E> observeEventList(
        liveData: MutableLiveData<T>,
        action: (T) -> Unit
    ) {
        // The whole value goes to action; nothing is consumed here.
        liveData.observe(this, ActivityObserver { action(liveData.value as T) })
    }

    open fun observeViewModel() {
        observeValue(viewModel.loading) { isLoading ->
            setLoading(isLoading)
        }
        // The list is not cleared here; handleEvent runs for each entry whose consume() returns a
        // non-null string.
        viewModel.events.observe(
            this,
            ActivityObserver { events ->
                (events as List<ConsumableValue<String>>).forEach { it.consume()?.let(::handleEvent) }
            }
        )
    }

    open fun handleEvent(event: String) {
        when (event) {
            "EVENT_NEED_PREMIUM" -> {
                // Any other event string does nothing unless a subclass overrides this method.
                BaseController.premiumLauncher().launch(this)
            }
        }
    }

    override fun getContext(): Context = this

    override fun getSupportFragmentManager2(): FragmentManager = this.supportFragmentManager

    /**
     * AndroidX requires this call to happen before the activity reaches STARTED, or it throws.
     */
    override fun <I, O> registerForResult(
        contract: ActivityResultContract<I, O>,
        callback: ActivityResultCallback<O>
    ): ActivityResultLauncher<I> = registerForActivityResult(contract, callback)
}
