/*
 * Bottom sheet that lets the user leave the class shown by the detail screen. It gets the same
 * ClassInfo through fragment arguments and gives it to its own presenter once the view model is
 * bound. Tapping leave opens a confirmation dialog that cannot be cancelled. The primary action
 * only closes the dialog. The secondary action asks the presenter to leave, and when that finishes
 * it closes the dialog, calls dismissCallback and dismisses the sheet.
 */
package com.prirevel.app.online_class.detail_class

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes
import app.classes.ClassInfo
import app.confirm.ConfirmDialogFragment
import app.confirm.ConfirmParams
import app.diff.ContentViewModel
import app.diff.DetailOnlineClassPresenter
import app.misc.setDebouncedClick
import app.resources2.StringIds
import app.resources2.StyleIds
import app.util2.fragmentParamProvider
import app.util2.putFragmentParam
import app.ui.binding.LeaveClassBinding
import com.prirevel.app.core.architecture.BaseBottomSheet

class DetailOnlineClassFragment : BaseBottomSheet<DetailOnlineClassPresenter, ContentViewModel>() {

    private lateinit var binding: LeaveClassBinding

    private val args by fragmentParamProvider<ClassInfo>()

    /**
     * No-op by default; the detail activity sets it to finish itself after leaving.
     */
    var dismissCallback: () -> Unit = { }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LeaveClassBinding.inflate(inflater)
        return binding.root
    }

    override fun createPresenter(): DetailOnlineClassPresenter {
        return DetailOnlineClassPresenter(this)
    }

    /**
     * Hands the class to the presenter before the leave button can be tapped, so leaveClass knows
     * which class to leave.
     */
    override fun onViewModelBound(viewModel: ContentViewModel) {
        with(binding) {
            with(presenter) {
                loadClassParam(args)
            }
            tvLeaveClass.setDebouncedClick {
                showLeaveDialog()
            }
        }
    }

    private fun showLeaveDialog() {
        createDialog(
            onPrimaryActionClicked = {
                it.dismiss()
            },
            onSecondaryActionClicked = {
                with(presenter) {
                    // Runs only once leaving finishes: first the dialog closes, then the owner is
                    // notified, then this sheet dismisses.
                    leaveClass {
                        it.dismiss()
                        dismissCallback()
                        this@DetailOnlineClassFragment.dismiss()
                    }
                }
            }
        ).show(parentFragmentManager, null)
    }

    @StyleRes
    override fun getTheme(): Int {
        return StyleIds.bottom_sheet
    }

    private fun createDialog(
        onPrimaryActionClicked: (ConfirmDialogFragment) -> Unit,
        onSecondaryActionClicked: (ConfirmDialogFragment) -> Unit
    ): ConfirmDialogFragment {
        return ConfirmDialogFragment.newInstance(
            ConfirmParams(
                title = getString(StringIds.leaveClassDialogTitle),
                content = getString(StringIds.leaveClassDialogDescription),
                primaryActionText = requireContext().getString(StringIds.leaveClassDialogPrimaryAction),
                secondaryActionText = requireContext().getString(StringIds.leaveClassDialogSecondaryAction)
            )
        ).apply {
            setPrimaryClickListener(onPrimaryActionClicked)
            setSecondaryClickListener(onSecondaryActionClicked)
            // Not cancelable, so back presses and outside taps do nothing; only the two buttons
            // close it.
            isCancelable = false
        }
    }

    companion object {
        /**
         * Stores the ClassInfo as fragment arguments, which args reads back.
         */
        fun newInstance(param : ClassInfo): DetailOnlineClassFragment {
            return DetailOnlineClassFragment().apply {
                putFragmentParam(param)
            }
        }
    }
}
