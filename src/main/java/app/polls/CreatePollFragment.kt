/*
 * Shows a bottom sheet where the user types a poll question, adds option rows and sets two
 * checkboxes, then submits the poll through MeetingSdk. onCreateView inflates the layout,
 * onViewCreated sets up the header and fields and wires the buttons, and onCreateDialog makes the
 * sheet open expanded at screen height. The options container is the shared state:
 * addPollOptionRow fills it and submitPoll reads it back in child order. The sheet closes only
 * when createPoll returns without throwing.
 */
package app.polls

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import res.DyteIds as Ids
import res.DyteLayouts as Layouts
import uikit.MeetingSdk

class CreatePollFragment : BottomSheetDialogFragment() {

    /**
     * Assigned in bindViews from onViewCreated; reading any of these before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pollQuestionInputField: EditText
    private lateinit var pollOptionsContainer: LinearLayout
    private lateinit var anonymousPollCheckBox: CheckBox
    private lateinit var hideResultCheckBox: CheckBox
    private lateinit var createPollButton: Button
    private lateinit var addPollOptionButton: Button

    /**
     * Reads options in child order. An EditText child gives its own text, a LinearLayout row gives
     * the text of its poll_option_edit_text, and any other child is skipped. Blank fields are kept
     * as empty strings, so three rows with one left empty yield three entries.
     */
    private fun collectPollOptions(): List<String> {
        val options = mutableListOf<String>()
        val childCount = pollOptionsContainer.childCount

        for (i in 0 until childCount) {
            val childView = pollOptionsContainer.getChildAt(i)

            when (childView) {
                is EditText -> {
                    val text = childView.text.toString()
                    options.add(text)
                }

                is LinearLayout -> {
                    val optionInput = childView.findViewById<EditText>(Ids.poll_option_edit_text)
                    options.add(optionInput.text.toString())
                }
            }
        }

        return options
    }

    private fun addPollOptionRow() {
        val layoutInflater = LayoutInflater.from(requireContext())
        val optionRowView: View = layoutInflater
            .inflate(Layouts.poll_option_row, pollOptionsContainer, false)

        val removeButton = optionRowView.findViewById<ImageButton>(Ids.poll_option_remove_button)
        // Each remove button captures its own row, so a click removes only that row.
        removeButton.setOnClickListener {
            try {
                pollOptionsContainer.removeView(optionRowView)
            } catch (_: Exception) {
            }
        }

        pollOptionsContainer.addView(optionRowView)
    }

    private fun submitPoll() {
        val question = pollQuestionInputField.text.toString()

        val options = collectPollOptions()
        val anonymous = anonymousPollCheckBox.isChecked
        val hideVoterList = hideResultCheckBox.isChecked

        try {
            MeetingSdk
                .instance
                .meeting()
                .polls()
                .createPoll(question, options, anonymous, hideVoterList)

            // Reached only when create does not throw; otherwise the error is printed and shown.
            dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
            // The sheet stays open with the entered question and options, so the user can submit
            // again.
            Toast.makeText(requireContext(), "Could not create poll", Toast.LENGTH_SHORT).show()
        }
    }

    private fun bindViews(view: View) {
        pollQuestionInputField = view.findViewById(Ids.create_poll_edit_text_question)
        pollOptionsContainer = view.findViewById(Ids.create_poll_options_container)
        anonymousPollCheckBox = view.findViewById(Ids.create_poll_checkbox_anonymous)
        hideResultCheckBox = view.findViewById(Ids.create_poll_checkbox_hide_result)
        createPollButton = view.findViewById(Ids.create_poll_button)
        addPollOptionButton = view.findViewById(Ids.create_poll_button_add_option)

        createPollButton.setOnClickListener { submitPoll() }
        addPollOptionButton.setOnClickListener { addPollOptionRow() }
    }

    private fun setupHeader(view: View) {
        view.findViewById<TextView>(Ids.header_title).text = "Create Poll"

        val closeButton = view.findViewById<ImageButton>(Ids.header_close_button)
        closeButton.setOnClickListener { dismiss() }
    }

    /**
     * Runs after onCreateView, so the inflated layout exists for the lookups in setupHeader and
     * bindViews.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireDialog() as BottomSheetDialog).dismissWithAnimation = true

        setupHeader(view)
        bindViews(view)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.setOnShowListener {
            val d = dialog as BottomSheetDialog
            // If the Material container id is not found, the listener returns and the sheet keeps
            // its default size.
            val bottomSheet = d.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return@setOnShowListener

            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            // With the collapsed state skipped, dragging the sheet down hides it rather than
            // stopping halfway.
            bottomSheetBehavior.setSkipCollapsed(true)
            bottomSheetBehavior.disableShapeAnimations()

            val layoutParams = bottomSheet.layoutParams
            // Resources.getSystem reports the whole display's height in pixels, not this window's,
            // so the sheet is sized to the full screen.
            val height = Resources.getSystem().displayMetrics.heightPixels
            layoutParams.height = height
            bottomSheet.layoutParams = layoutParams
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            Layouts.create_poll,
            container,
            false
        )
    }
}
