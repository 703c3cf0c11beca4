/*
 * Hosts a presenter-driven screen inside a shared base layout that supplies a toolbar, a content
 * frame and a lazily built loading view. onCreate installs that layout, runs the subclass hook,
 * sets default toolbar icons, then creates, attaches, restores and initializes the presenter.
 * onStart and onStop forward to the presenter, and its saved state travels in a nested Bundle.
 * Subclasses add their screen to the content frame through the binding or layout helpers.
 */
package com.prirevel.app.core.architecture.base

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelStoreOwner
import com.prirevel.app.core.architecture.CoreView
import com.prirevel.app.core.architecture.LayoutIds
import com.prirevel.app.core.architecture.ViewIds
import com.prirevel.app.core.ui.widget.ToolbarWidget
import presentation.Presenter
import toolbar.ToolbarIcons
import android.content.Context

/**
 * Base activity providing lifecycle integration with presenters.
 */
abstract class BaseActivity<P : Presenter<out CoreView>> : AppCompatActivity(), CoreView {

    /**
     * Set in onCreate only after onPreCreate returns, so reading it earlier, including inside
     * onPreCreate, throws UninitializedPropertyAccessException.
     */
    protected lateinit var presenter: P
    val contentContainer: FrameLayout by lazy { findContentFrame() }
    /**
     * Built on the first setLoading call and added to the frame then, so content added to the
     * frame afterwards is drawn above it.
     */
    private val loadingView: View by lazy(::createLoadingView)
    private val toolbar: ToolbarWidget by lazy { findToolbar() }

    override fun getCoreViewContext() : Context = this
    override fun getViewModelStoreOwner(): ViewModelStoreOwner = this
    override fun setLoading(isLoading: Boolean) {
        loadingView.isVisible = isLoading
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before any lazy view lookup: the toolbar and content frame are found by id in
        // this layout, and the lookups throw when an id is absent.
        super.setContentView(LayoutIds.baseLayout)

        onPreCreate()

        toolbar.leftIcons = ToolbarIcons.defaultLeftIcons(this)

        presenter = createPresenter()
        presenter.attach(this)

        // On a fresh start there is no saved bundle, so restoreState receives null.
        presenter.restoreState(savedInstanceState?.getParcelable<Bundle>(PRESENTER))
        presenter.initialize()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(PRESENTER, presenter.saveState())
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }

    abstract fun createPresenter(): P

    fun setContentViewWithView(view: View) {
        contentContainer.addView(view)
    }

    open fun onPreCreate() {}

    /**
     * Inflates the layout with DataBinding and sets it as the content view.
     *
     * @param layoutResId The layout resource id to inflate
     * @return The inflated DataBinding instance
     */
    fun <T : ViewDataBinding> inflateBinding(layoutResId: Int): T {
        // The frame is passed as parent so the root gets FrameLayout layout params;
        // setContentViewWithView attaches it.
        val binding = DataBindingUtil.inflate<T>(LayoutInflater.from(this), layoutResId, contentContainer, false)
        binding.lifecycleOwner = this
        val view = binding.root
        setContentViewWithView(view)
        return binding
    }

    /**
     * Convenience method to set content layout from a layout resource ID.
     *
     * @param layoutResID The layout resource id to inflate and set as content
     */
    fun setContentLayout(@LayoutRes layoutResID: Int) {
        val inflatedView = LayoutInflater.from(this).inflate(layoutResID, contentContainer, false)
        setContentViewWithView(inflatedView)
    }

    open fun createLoadingView(): View {
        // Inflating against the frame makes the cast to FrameLayout params below hold, and bottom
        // gravity pins the indicator to the frame's lower edge.
        val view = LayoutInflater.from(this).inflate(LayoutIds.loadingLayout, contentContainer, false)
        contentContainer.addView(view)
        (view.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.BOTTOM
        return view
    }

    val toolbarWidget: ToolbarWidget
        /**
         * The JvmName keeps this getter from clashing on the JVM with getToolbarWidget below.
         */
        @JvmName("toolbarWidget") get() = toolbar

    fun getToolbarWidget() : ToolbarWidget = toolbar

    fun setToolbarTitle(value: String?) {
        // Null or empty hides the toolbar, so "" gives GONE while "Home" gives VISIBLE; the title
        // is assigned in both cases.
        if (!value.isNullOrEmpty()) {
            toolbar.visibility = View.VISIBLE
        } else {
            toolbar.visibility = View.GONE
        }
        toolbar.title = value
    }

    private fun findToolbar() : ToolbarWidget = findViewById(ViewIds.toolbar)!!

    private fun findContentFrame() : FrameLayout = findViewById<FrameLayout>(ViewIds.contentContainer)!!

    companion object {
        private const val PRESENTER = "PRESENTER"
    }
}
