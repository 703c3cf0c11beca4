/*
 * Bottom sheet that collects a child PIN. onCreateView inflates the binding, and onViewModelBound
 * then wires the view model and three click handlers into it. That lateinit binding is read in
 * onViewModelBound, so that method relies on onCreateView having already run. Submitting goes
 * through the presenter, and its "SUCCESS_ADD_PIN" event moves the user to the parent screen.
 */
package com.prirevel.app.ui.add_child.add_pin_code

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import addchildpin.AddChildPresenter
import addchildpin.AddChildPinViewModel
import app.databinding2.FieldPanelBinding
import app.res2.ResourceIds
import app.resources2.StyleIds
import com.prirevel.app.core.architecture.BaseBottomSheet
import com.prirevel.app.ui.main_parent.MainParentActivity
import com.prirevel.app.ui.main_parent.MainParentParam

class AddChildFragment : BaseBottomSheet<AddChildPresenter, AddChildPinViewModel>() {

    private lateinit var binding: FieldPanelBinding

    override fun getTheme() = StyleIds.bottomSheetDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Taps outside the sheet do not dismiss it, so the icon handler and the success path are
        // the shown ways out.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun handleEvent(eventKey: String) {
        // Base handling runs for every key first; only "SUCCESS_ADD_PIN" adds behavior here, and
        // other keys do nothing more.
        super.handleEvent(eventKey)

        when (eventKey) {
            "SUCCESS_ADD_PIN" -> {
                startActivity(
                    MainParentActivity.newIntent(
                        requireActivity(), MainParentParam(MainParentActivity.Tab.CHILDREN)
                    )
                )
                // Finishing the host activity after starting the parent screen keeps this flow
                // from staying behind it.
                requireActivity().finish()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FieldPanelBinding.inflate(inflater)
        return binding.root
    }

    override fun createPresenter() = AddChildPresenter(this)

    override fun onViewModelBound(viewModel: AddChildPinViewModel) {
        binding.viewModel = viewModel
        binding.submitButton.setOnClickListener {
            presenter.addChildPin()
        }

        binding.iconView.setOnClickListener {
            dismiss()
        }

        binding.cancelButton.setOnClickListener {
            // Cancel navigates the parent fragment's nav controller to the add child destination
            // rather than dismissing; without a parent fragment the tap does nothing.
            parentFragment?.findNavController()?.navigate(ResourceIds.addChildDestination)
        }
    }
}
