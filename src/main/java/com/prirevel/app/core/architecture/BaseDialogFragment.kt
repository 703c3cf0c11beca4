package com.prirevel.app.core.architecture

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelStoreOwner
import controller.BaseController
import app.util2.ConsumableValue
import app.util2.RefreshableLiveData

abstract class BaseDialogFragment<P : CorePresenter<VM>, VM : BaseViewModel> : DialogFragment(),
    CoreView {

    protected lateinit var presenter: P
    /**
     * Valid only after onCreate has created the presenter.
     */
    val viewModel: VM get() = presenter.viewModel


    // -------------------------------------------------------------------------
    // Lifecycle
    // -------------------------------------------------------------------------
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after onCreate, so the presenter and view model already exist.
        observeViewModel()
    }

    // ---- UI Setup Helpers ----
    override fun onStart() {
        super.onStart()

        dialog?.window?.apply {
            // The window fills the screen in both directions, so the full-size root built in onCreateView
            // covers it and catches taps outside the content.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
        }
    }

    // ---- Helpers to wire ViewModel -> View ----

    protected fun <T : Any?> observeValue(liveData: RefreshableLiveData<T>, action: (T) -> Unit) {
        // Tied to the view lifecycle. The action reads liveData.value, not the value passed to the
        // observer.
        liveData.observe(viewLifecycleOwner, DialogObserver { action(liveData.value) })
    }

    open fun observeViewModel() {
        observeValue(viewModel.loading) { }
        // Entries whose consume() yields null are skipped.
        viewModel.events.observe(viewLifecycleOwner, DialogObserver { events ->
            (events as List<ConsumableValue<String>>).forEach { it.consume()?.let { single -> handleEvent(single) } }
        })
    }

    // ---- Presenter factory ----
    abstract fun createPresenter(): P

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Create and start the presenter
        presenter = createPresenter()
        presenter.initialize()
        presenter.start()
    }

    // ---- Root layout with click to dismiss ----
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A full-screen root; a tap on it outside the child calls dismiss().
        val root = FrameLayout(requireContext()).apply {
            layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            setOnClickListener { dismiss() }
        }
        container?.addView(root)
        // 1. Let the child create its view.
        val child = createContentView(inflater, root, savedInstanceState)

        // 2. Wrap in the root FrameLayout
        root.addView(child)

        // 3. Center the content inside the FrameLayout
        val lp = child.layoutParams as FrameLayout.LayoutParams
        // The cast holds because addView has already converted or created FrameLayout params for
        // the child. Reassigning the params applies the new gravity.
        lp.gravity = Gravity.CENTER
        child.layoutParams = lp

        return root
    }

    override fun getCoreViewContext(): Context {
        return requireContext()
    }

    /** Builds and returns the content view. */
    abstract fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View


    override fun getViewModelStoreOwner(): ViewModelStoreOwner {
        return activity ?: this
    }

    // ---- Event handling (common logic lives here) ----
    open fun handleEvent(event: String) {
        when (event) {
            "EVENT_NEED_PREMIUM" -> BaseController.premiumLauncher().launch(requireContext())
        }
    }


}
