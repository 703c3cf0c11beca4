/*
 * Provides a screen shell that sets activity_core as the window content and places every content
 * view, plus a lazily made loading view, inside its layout_parent FrameLayout. A presenter from
 * createPresenter is built in onCreate after initViews, restored from the saved Bundle, then
 * initialized. It is told of onStart and onStop after the framework's own callbacks, and its
 * saveState result is stored in onSaveInstanceState.
 */
package com.prirevel.app.framework.base

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelStoreOwner
import com.prirevel.app.R
import com.prirevel.app.widget.ToolbarWidget
import com.prirevel.app.core.architecture.CoreView
import presenter.BasePresenter

abstract class BaseActivity<P : BasePresenter<out CoreView>> : AppCompatActivity(), CoreView {

    protected lateinit var presenter: P

    /**
     * Looked up on first use, so the content helpers below work only after onCreate has set
     * activity_core.
     */
    private val layoutParent: FrameLayout by lazy { findViewById(R.id.layout_parent) }
    /**
     * Created and appended to layoutParent on first access, even by setLoadingVisible(false);
     * later FrameLayout children draw over earlier ones, so content added afterwards covers it.
     */
    private val loadingView: View by lazy { createLoadingView().let { layoutParent.addView(it); it } }

    val toolbar: ToolbarWidget by lazy { findViewById(R.id.toolbar) }

    open fun initViews() {
        // Optional hook for subclasses, called before the presenter is created.
    }

    open fun createLoadingView(): View {
        // Inflating against layoutParent without attaching gives FrameLayout.LayoutParams, which
        // the cast below relies on.
        val view = LayoutInflater.from(this).inflate(R.layout.layout_loading_bottom, layoutParent, false)
        (view.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.BOTTOM
        return view
    }

    fun <T : ViewDataBinding> inflateBinding(layoutId: Int): T {
        val dataBinding: ViewDataBinding = DataBindingUtil
                .inflate(LayoutInflater.from(this), layoutId, layoutParent, false)
        dataBinding.lifecycleOwner = this
        setContentViewWithView(dataBinding.root)
        // The cast is unchecked, so a T that does not match the layout's binding class fails only
        // where the caller uses the result.
        @Suppress("UNCHECKED_CAST") return dataBinding as T
    }

    fun setContentViewWithView(view: View) {
        layoutParent.addView(view)
    }

    fun setContentViewWithLayoutId(layoutId: Int) {
        val view = LayoutInflater.from(this).inflate(layoutId, layoutParent, false)
        setContentViewWithView(view)
    }

    fun getContext(): Context {
        return this
    }

    override fun getCoreViewContext(): Context = getContext()

    override fun getViewModelStoreOwner(): ViewModelStoreOwner {
        return this
    }

    fun setToolbarTitle(title: String?) {
        // A null or empty title hides the toolbar instead of showing a blank bar.
        toolbar.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        toolbar.title = title
    }

    override fun setLoading(isLoading: Boolean) = setLoadingVisible(isLoading)

    fun setLoadingVisible(loadingVisible: Boolean) {
        loadingView.visibility = if (loadingVisible) View.VISIBLE else View.GONE
    }

    abstract fun createPresenter(): P

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // activity_core must be in place before initViews so overrides can reach toolbar and
        // layoutParent.
        super.setContentView(R.layout.activity_core)
        initViews()
        toolbar.onBackClickListener = {
            onBackPressed()
        }

        presenter = createPresenter()
        // restoreState gets the whole Bundle, which is null on first launch, before initialize
        // runs.
        presenter.restoreState(savedInstanceState)
        presenter.initialize()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("PRESENTER", presenter.saveState())
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }
}
