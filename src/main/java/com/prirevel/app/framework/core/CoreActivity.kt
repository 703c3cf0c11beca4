/*
 * Extends the base shell with a view model taken from the presenter: onCreate builds the subclass
 * binding, ties it to this lifecycle, then calls observeViewModel. The loading LiveData drives the
 * bottom loading view. Each entry in the events list is consumed and passed to handleEvent, where
 * EVENT_NEED_PREMIUM starts the premium launcher.
 */
package com.prirevel.app.framework.core

import android.content.Context
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import com.prirevel.app.framework.base.BaseActivity
import app.util2.ConsumableValue
import app.util2.RefreshableLiveData
import com.prirevel.app.core.architecture.BaseViewModel
import com.prirevel.app.core.architecture.CorePresenter
import controller.BaseController

abstract class CoreActivity<P : CorePresenter<VM>, VM : BaseViewModel> : BaseActivity<P>() {

    val appContext: Context
        get() = getContext()

    /**
     * Read through the presenter on each access, so it works only after the base onCreate has
     * created the presenter.
     */
    val viewModel: VM
        get() = presenter.getViewModel()

    fun <T> RefreshableLiveData<T>.observeData(action: (data: T) -> Unit) {
        observe(this@CoreActivity) { action(value) }
    }

    fun <T, E> LiveData<T>.observeEvent(action: (data: T) -> Unit) where T : ConsumableValue<out E> {
        observe(this@CoreActivity) { action(value as T) }
    }

    open fun handleEvent(eventKey: String) {
        when (eventKey) {
            "EVENT_NEED_PREMIUM" -> BaseController.premiumLauncher().launch(this)
        }
    }

    open fun observeViewModel() {
        viewModel.loading.observeData {
            setLoadingVisible(it)
        }
        viewModel.events.observe(this, {
            for (event in it) {
                // Entries whose consume() returns null are skipped instead of reaching
                // handleEvent.
                val key = event.consume() as String? ?: continue
                handleEvent(key)
            }
        })
    }

    abstract fun createBinding(): ViewDataBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The base onCreate has already run, so the presenter and its view model exist before the
        // binding and observers use them.
        val binding = createBinding()
        binding.lifecycleOwner = this
        observeViewModel()
    }
}
