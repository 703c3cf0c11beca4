package com.prirevel.app.core.architecture

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import controller.BaseController
import app.util2.ConsumableValue
import app.util2.RefreshableLiveData

//Project-level base BottomSheet class for Clean Architecture
abstract class BaseBottomSheet<P : CorePresenter<VM>, VM : BaseViewModel> : BottomSheetDialogFragment(),
    CoreView {

    /**
     * Runs after every dismiss, once the superclass has handled it. The default does nothing.
     */
    var dismissAction: () -> Unit = { }


    /**
     * Set in onCreate; reading `viewModel` before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var presenter: P

    val viewModel: VM get() = presenter.viewModel


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Relies on onCreate having already created and started the presenter.
        onViewModelBound(viewModel)
        observeViewModel()
    }

    /** Subclasses can override this if they need custom setup */
    open fun onViewModelBound(viewModel: VM) = Unit

    override fun getViewModelStoreOwner(): ViewModelStoreOwner {
        // Falls back to this sheet when activity is null.
        return activity ?: this
    }

    /**
     * Throws while the fragment is not attached to a context.
     */
    override fun getCoreViewContext(): Context =
        context ?: throw IllegalStateException("Context is not available")

    protected fun <T : Any> observeEvent(
        liveData: RefreshableLiveData<T>,
        action: (T) -> Unit
    ) {
        // The action gets liveData.value, not the value handed to the observer. The observer is tied
        // to the view lifecycle, not the fragment.
        liveData.observe(viewLifecycleOwner, BottomSheetObserver { value ->
            action(liveData.value)
        })
    }

    abstract fun createPresenter(): P

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter = createPresenter()
        presenter.start()
    }

    open fun observeViewModel() {
        observeEvent(viewModel.loading) { }
        // The list may hold entries that were delivered before; an entry whose consume() yields
        // null is skipped.
        viewModel.events.observe(
            viewLifecycleOwner,
            BottomSheetObserver { events ->
                (events as List<ConsumableValue<String>>).forEach { it.consume()?.let(::handleEvent) }
            }
        )
    }

    /**
     * Events with no branch are ignored. Subclasses that override this should call super to keep
     * the premium handling.
     */
    open fun handleEvent(event: String) {
        when (event) {
            "EVENT_NEED_PREMIUM" -> BaseController.premiumLauncher().launch(requireContext())
            else -> Unit
        }
    }

    // ---- UI Setup Helpers ----
    override fun onStart() {
        super.onStart()

        dialog?.window?.apply {
            // A transparent window lets the sheet's own layout draw its shape; the width fills the
            // screen and the height wraps the content.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissAction.invoke()
    }


    fun showIn(manager: FragmentManager) {
        // Uses this fragment's own tag, which is null unless one was set earlier.
        show(manager, tag)

    }
}
