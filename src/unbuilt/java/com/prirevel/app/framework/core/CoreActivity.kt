package com.prirevel.app.framework.core

import android.content.Context
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.d0_2
import com.prirevel.app.framework.base.BaseActivity
import observable.Event
import observable.ObservableData
import premium.PremiumDialogLauncher

abstract class CoreActivity<P : ViewModelPresenter<VM>, VM : BaseViewModel> : BaseActivity<P>() {

    val appContext: Context
        get() = getContext()

    val viewModel: VM
        get() = presenter.getViewModel()

    fun <T> ObservableData<T>.observeData(action: (data: T) -> Unit) {
        i(this@CoreActivity) { action(f()) }
    }

    fun <T, E> d0_2<T>.observeEvent(action: (data: T) -> Unit) where T : Event<out E> {
        i(this@CoreActivity) { action(f()) }
    }

    /**
     * Keys other than the ones listed are ignored.
     */
    open fun handleEvent(eventKey: String) {
        when (eventKey) {
            "EVENT_NEED_PREMIUM" -> PremiumDialogLauncher.show(getContext())
        }
    }

    open fun observeViewModel() {
        viewModel.loading().observeData {
            setLoadingVisible(it)
        }
        viewModel.events().i(this, {
            for (event in it) {
                // Each event is delivered once. Contents that were already handled or are null are
                // skipped.
                val key = event.getContentIfNotHandled() as String? ?: continue
                handleEvent(key)
            }
        })
    }

    abstract fun createBinding(): ViewDataBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after the base onCreate, so layout_parent exists and the presenter behind
        // viewModel is already created.
        val binding = createBinding()
        binding.lifecycleOwner = this
        observeViewModel()
    }
}
