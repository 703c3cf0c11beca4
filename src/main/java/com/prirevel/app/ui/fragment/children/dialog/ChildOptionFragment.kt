/*
 * A bottom sheet that shows one child's options from the ChildData passed in as arguments, and
 * turns each tapped view into a presenter call. Once the view model is bound, it hands the
 * arguments to the presenter, binds the view model into the layout, loads the child's image and
 * wires the click listeners. Removing a child first goes through a confirm dialog that cannot be
 * cancelled. When the "SUCCESS_REMOVE_CHILD" event later arrives, the sheet publishes a fragment
 * result and dismisses itself.
 */
package com.prirevel.app.ui.fragment.children.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import app.child.option.ChildData
import app.child.option.ChildOptionPresenter
import app.child.option.ChildOptionViewModel
import coil.load
import com.prirevel.app.core.architecture.BaseBottomSheet
import app.confirm.ConfirmDialogFragment
import app.confirm.ConfirmParams
import app.databinding2.ProfileItemBase
import extensions.setOnSingleClickListener
import app.resources2.StringIds
import app.resources2.StyleIds
import app.util2.fragmentParamProvider

class ChildOptionFragment : BaseBottomSheet<ChildOptionPresenter, ChildOptionViewModel>() {

    companion object

    private val args by fragmentParamProvider<ChildData>()

    /**
     * Set in onCreateView. Reading it before that throws UninitializedPropertyAccessException, so
     * everything that uses it stays in onViewModelBound or later.
     */
    private lateinit var binding: ProfileItemBase

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProfileItemBase.inflate(inflater)
        return binding.root
    }

    private fun applyArgs(param: ChildData) {
        presenter.bindChildData(param)
    }

    override fun getTheme(): Int = StyleIds.bottom_sheet_dialog_theme

    override fun onViewModelBound(viewModel: ChildOptionViewModel) {
        // bindChildData runs before any listener is wired, so every click handler below reaches a
        // presenter that has already been given this child.
        applyArgs(args)
        binding.presenter = viewModel
        // The empty trailing lambda keeps Coil's default request options.
        binding.imageView.load(args.childImageUrl) { }

        // The title and the image both open the same profile URL.
        binding.titleView.setOnSingleClickListener {
            presenter.openContent(args.profileUrl)
        }
        binding.imageView.setOnSingleClickListener {
            presenter.openContent(args.profileUrl)
        }
        binding.subtitleView.setOnSingleClickListener {
            presenter.openContent(args.activityHistory)
        }
        binding.actionView.setOnSingleClickListener {
            presenter.openContent(args.reportUrl)
        }
        binding.captionView.setOnSingleClickListener {
            presenter.openOnlineClass(args.childId)
        }
        binding.labelView.setOnSingleClickListener {
            presenter.openContent(args.leaderboardUrl)
        }
        binding.messageView.setOnSingleClickListener {
            // The secondary action confirms the removal
            createRemoveDialog(
                {
                    // The primary action carries the cancel text, so it only closes the dialog.
                    it.dismiss()
                },
                {
                    // The dialog is dismissed before removal starts. Success is reported later
                    // through handleEvent, not here.
                    it.dismiss()
                    presenter.removeChild()
                }
            ).show(parentFragmentManager, null)
        }
        binding.footerView.setOnSingleClickListener {
            presenter.openSubscription(args.childId, args.subscriptionType)
        }
    }

    /**
     * Each callback receives the dialog instance, so the caller decides when to dismiss it.
     */
    private fun createRemoveDialog(
        onPrimaryActionClicked: (ConfirmDialogFragment) -> Unit,
        onSecondaryActionClicked: (ConfirmDialogFragment) -> Unit
    ): ConfirmDialogFragment {
        val params = ConfirmParams(
            title = getString(StringIds.remove_child_title),
            content = getString(StringIds.remove_child_message),
            primaryActionText = getString(StringIds.remove_child_cancel),
            secondaryActionText = getString(StringIds.remove_child_confirm)
        )
        return ConfirmDialogFragment.newInstance(params).apply {
            setPrimaryClickListener(onPrimaryActionClicked)
            setSecondaryClickListener(onSecondaryActionClicked)
            // Back presses and outside touches cannot close this dialog, so the user must pick one
            // of the two actions.
            isCancelable = false
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet itself, unlike the remove dialog, closes on an outside touch.
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun handleEvent(eventKey: String) {
        // The base handling runs for every key. Only the removal success adds a result and closes
        // the sheet.
        super.handleEvent(eventKey)
        if (eventKey == "SUCCESS_REMOVE_CHILD") {
            val bundle = Bundle()
            bundle.putBoolean("SUCCESS_CHILD_OPTION", true)
            // A listener registered for "RESULT_KEY_CHILD_OPTION" on the parent fragment manager
            // receives "SUCCESS_CHILD_OPTION" = true. The result is set before dismiss().
            setFragmentResult("RESULT_KEY_CHILD_OPTION", bundle)
            dismiss()
        }
    }

    override fun createPresenter() = ChildOptionPresenter(this)
}
