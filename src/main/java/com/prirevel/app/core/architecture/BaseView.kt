/*
 * Provides a FrameLayout-based custom view that owns a presenter bound to a view model.
 * Construction calls onPrepare, creates the presenter, attaches it and calls initialize, skipping
 * all of this in edit mode. It then sets up clipping and calls setupViews. Attaching to a window
 * registers the events observer, detaching removes it and calls onViewDetached, and gaining window
 * focus calls onViewAttached. Saved state wraps the base state and the presenter state in one
 * Bundle.
 */
package com.prirevel.app.core.architecture

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import app.util2.ConsumableValue
import app.util2.RefreshableLiveData

abstract class BaseView<P : CorePresenter<VM>, VM : BaseViewModel>(
        context: Context, 
        attributeSet: AttributeSet? = null, 
        defStyleAttr : Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr), CoreView {

    companion object

    /**
     * This is only assigned outside edit mode, so viewModel and presenter calls throw in edit
     * mode, including from setupViews.
     */
    protected lateinit var presenter : P

    override fun setLoading(isLoading: Boolean) {
        super.setLoading(isLoading)
    }

    protected val viewModel: VM
        get() = presenter.viewModel
        
    /**
     * This is null when the context is not a LifecycleOwner, and then observeValue and
     * observeViewModel do nothing.
     */
    val lifecycleOwner: LifecycleOwner?
        get() = context as? LifecycleOwner

    fun <T> RefreshableLiveData<T>.observeValue(action: (T) -> Unit) {
        lifecycleOwner?.let { lifecycleOwner ->
            this@observeValue.observe(lifecycleOwner, Observer { applyToValue(action, this@observeValue, it) })
        }
    }

    private fun <T> applyToValue(action : (T) -> Unit, v : RefreshableLiveData<T>, o: Any?) {
        action(v.value)
    }
    
    private fun handleEvents(v: BaseView<*, *>, events: List<ConsumableValue<String>>) {
        events.forEach { event ->
            event.consume()?.let(v::handleEvent)
        }
    }
    
    open fun handleEvent(eventKey: String) {
        // Override in subclass
    }

    override fun getCoreViewContext(): Context = context

    abstract fun createPresenter(): P

    /**
     * This throws when the context is not a FragmentActivity, for example when the view is built
     * with a wrapped context.
     */
    override fun getViewModelStoreOwner(): ViewModelStoreOwner = context as? AppCompatActivity
                ?: context as? FragmentActivity
                ?: throw IllegalStateException("View doesn't have parent")

    abstract fun setupViews()

    open fun onPrepare() {

    }
    
    /**
     * A single instance is kept so the same reference can be removed in onDetachedFromWindow. It
     * is declared before the init block, so it is already set when init runs.
     */
    private val eventsObserver = Observer<List<ConsumableValue<String>>> { handleEvents(this, it) }

    open fun observeViewModel() {
        // Without a lifecycle owner this returns without observing.
        viewModel.events.observe(lifecycleOwner ?: return, eventsObserver)
    }

    private fun init() {
        if(!isInEditMode) {
            onPrepare()
            // The view is attached to the presenter before initialize runs.
            presenter = createPresenter().also { it.attachView(this) }
            presenter.initialize()
        }
        
        configureClipping()
        // This runs from the base class constructor, before subclass property initializers, so
        // subclass fields are not yet set here.
        setupViews()
    }
    
    private fun configureClipping() {
        clipChildren = false
        clipToPadding = false
    }
    
    init {
        init()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        
        if (!isInEditMode) {
            observeViewModel()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!isInEditMode) {
            viewModel.events.removeObserver(eventsObserver)
            presenter.onViewDetached()
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if(state is Bundle) {
            // The presenter state is restored before the base state; these keys must match the
            // ones written in onSaveInstanceState.
            presenter.restoreState(state.getParcelable("PRESENTER"))
            super.onRestoreInstanceState(state.getParcelable("BASE"))
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * The state is always a Bundle, so onRestoreInstanceState takes the Bundle branch for state
     * saved here.
     */
    override fun onSaveInstanceState(): Parcelable = Bundle().apply {
        putParcelable("BASE", super.onSaveInstanceState())

        val state = presenter.saveState()
        putParcelable("PRESENTER", state)
    }
    
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if(hasWindowFocus && !isInEditMode) {
            // This is called on every focus gain, so onViewAttached can run many times while the
            // view stays attached.
            presenter.onViewAttached()
        }
    }
}
