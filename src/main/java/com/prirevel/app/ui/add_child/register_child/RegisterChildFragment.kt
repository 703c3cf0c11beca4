package com.prirevel.app.ui.add_child.register_child

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import addchild.OptionalFlag
import addchild.RegisterChildPresenter
import addchild.RegisterChildViewModel
import app.databinding2.AbstractLoginFormBinding
import app.misc.ViewHelper
import app.resources2.StyleIds
import app.util2.putFragmentParam
import com.prirevel.app.core.architecture.BaseBottomSheet
import com.prirevel.app.ui.main_parent.MainParentActivity
import com.prirevel.app.ui.main_parent.MainParentParam

class RegisterChildFragment : BaseBottomSheet<RegisterChildPresenter, RegisterChildViewModel>() {

    private lateinit var binding: AbstractLoginFormBinding
    /**
     * Starts as a fresh OptionalFlag until onViewModelBound replaces it with the "PARAM" argument.
     * That argument may be null, and null is handled the same as a false flag.
     */
    private var args: OptionalFlag? = OptionalFlag()
    /**
     * Runs only on a successful register when the flag is true, just before dismiss.
     */
    var onSuccessAction: () -> Unit = {}

    override fun getTheme() = StyleIds.bottom_sheet

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun handleEvent(eventKey: String) {
        super.handleEvent(eventKey)

        when (eventKey) {
            "EVENT_SUCCESS_REGISTER" -> {
                // flag true means the caller's callback runs, then dismiss. A false flag or null args
                // reopen the parent screen on the children tab and finish the host activity.
                if (args?.isNotNavigation == true) {
                    onSuccessAction()
                    dismiss()
                } else {
                    startActivity(
                        MainParentActivity.newIntent(
                            requireActivity(),
                            MainParentParam(MainParentActivity.Tab.CHILDREN)
                        )
                    )
                    requireActivity().finish()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AbstractLoginFormBinding.inflate(inflater)
        return binding.root
    }

    override fun createPresenter() = RegisterChildPresenter(this)

    override fun onViewModelBound(viewModel: RegisterChildViewModel) {
        // A missing argument or bundle yields null here, and every later check then takes the
        // false-flag path.
        args = arguments?.getParcelable<OptionalFlag>("PARAM")
        binding.viewModel = viewModel

        ViewHelper.setSafeOnClickListener(binding.submitButton) {
            presenter.submitAddChildForm()
        }

        ViewHelper.setSafeOnClickListener(binding.logoImage) {
            // Back mirrors the success branch: dismiss when the flag is true, otherwise the nav
            // controller pops back.
            when (args?.isNotNavigation == true) {
                true -> dismiss()
                false -> parentFragment?.findNavController()?.popBackStack()
            }
        }

        binding.emailField.editText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                // Fires on every edit and passes the field's full text, not the changed range in
                // s.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    presenter.updateCountryCode(binding.emailField.text.orEmpty())
                }

                override fun afterTextChanged(s: Editable?) {}
            }

        )
    }

    companion object {
        /**
         * The flag is stored through putFragmentParam and read back in onViewModelBound, not at
         * construction time.
         */
        fun newInstance(param: OptionalFlag): RegisterChildFragment {
            return RegisterChildFragment().apply {
                putFragmentParam(param)
            }
        }
    }
}
