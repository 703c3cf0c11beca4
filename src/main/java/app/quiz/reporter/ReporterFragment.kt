/*
 * Builds a bottom sheet whose presenter is created from a QuizQuestionParam stored under the
 * "PARAM" argument, so instances should come from newInstance. Each option list emitted by the
 * view model's selectedOptions replaces the checkbox views and the parallel checkboxes list. The
 * submit button sends the texts of checked boxes to the presenter, and the
 * "EVENT_REPORTER_SUBMITTED" event closes the sheet.
 */
package app.quiz.reporter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import app.databinding2.FormBinding
import app.resources2.DimenIds
import app.resources2.FontResources
import app.resources2.StyleIds
import com.prirevel.app.core.architecture.BaseBottomSheet
import com.prirevel.app.core.ui.widget.CheckboxWidget

/**
 *  Shows the report options as checkboxes and submits the checked ones.
 */

class ReporterFragment : BaseBottomSheet<QuizReporterPresenter, QuizReporterViewModel>() {

    override fun getTheme(): Int = StyleIds.bottom_sheet

    lateinit var binding: FormBinding

    /**
     * Mirrors the checkbox views inside binding.container, in option order; read on submit to
     * collect the checked labels.
     */
    private val checkboxes = mutableListOf<CheckboxWidget>()

    override fun createPresenter(): QuizReporterPresenter {
        // A missing argument throws, which happens when the fragment is built without newInstance.
        val param = arguments?.getParcelable<QuizQuestionParam>("PARAM")
            ?: throw IllegalStateException("Invalid param")

        return QuizReporterPresenter(this, param)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FormBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)

        binding.inputField.editText.minLines = 4
        binding.iconView.setOnClickListener { dismiss() }
        binding.submitButton.setOnClickListener { submitSelectedItems() }

        return binding.root
    }

    override fun observeViewModel() {
        super.observeViewModel()

        observeEvent(viewModel.selectedOptions) { addCheckboxes(options = it) }
    }

    override fun handleEvent(eventKey: String) {
        super.handleEvent(eventKey)

        when (eventKey) {
            "EVENT_REPORTER_SUBMITTED" -> dismiss()
        }
    }

    private fun submitSelectedItems() {
        // Sends label texts, not indices; with nothing checked the presenter gets an empty list.
        val selectedOptions = checkboxes.filter { it.isChecked }.map { it.text.toString() }
        presenter.postReport(selectedOption = selectedOptions)
    }

    private fun addCheckboxes(options: List<String>) {
        // Clearing both the views and the list keeps them in step, so a new options emission does
        // not stack duplicate checkboxes.
        binding.container.removeAllViews()
        checkboxes.clear()

        for (option in options) {
            val checkbox = CheckboxWidget(requireContext()).apply {

                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Qualified to use the fragment's resources rather than those of the enclosing
                    // checkbox.
                    topMargin = this@ReporterFragment.resources.getDimensionPixelSize(DimenIds.checkboxSpacing)
                }

                text = option

                typeface = ResourcesCompat.getFont(requireContext(), FontResources.checkboxFont)
            }

            checkboxes.add(checkbox)
            binding.container.addView(checkbox)
        }
    }

    companion object {

        fun newInstance(param: QuizQuestionParam) =
            ReporterFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("PARAM", param)
                }
            }
    }
}
