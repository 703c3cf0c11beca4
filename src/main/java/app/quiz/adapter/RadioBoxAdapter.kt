/*
 * Renders a question's options as radio buttons and reports taps back by position. The owner fills
 * items and sets the interactive, result and selected-option flags. The setters only store values
 * and do not redraw, so the adapter must be refreshed afterwards. Each bind sets text, checked
 * state, enabled state and tint from those flags, and a click passes the question id and the
 * tapped position to changeListener.
 */
package app.quiz.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.quiz.model2.QuizQuestion
import app.util2.LocalizedStrings
import com.google.android.material.radiobutton.MaterialRadioButton

/**
 * The options of a choice question, one radio button each (a card's text for a flashcard's
 * options). An option's id is its position. Once
 * showResult is set (the answer is submitted), the correct option ([selected_ans_id]) shows green and a
 * different chosen option red.
 */
class RadioBoxAdapter(
    private val question_id: Int,
    private val selected_ans_id: Int,
    private val changeListener: (questionId: Int, answer: Int) -> Unit,
) : RecyclerView.Adapter<RadioBoxAdapter.OptionHolder>() {

    val items: MutableList<QuizQuestion.QuestionContent> = mutableListOf()

    private var interactive = true
    private var showResult = false
    private var selectedOption: Int? = null

    fun setInteractive(value: Boolean) {
        interactive = value
    }

    fun setShowResult(value: Boolean) {
        showResult = value
    }

    fun setSelectedOption(value: Int?) {
        selectedOption = value
    }

    class OptionHolder(val radioButton: MaterialRadioButton) : RecyclerView.ViewHolder(radioButton)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionHolder {
        val button = MaterialRadioButton(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val padding = (12 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }
        return OptionHolder(button)
    }

    override fun onBindViewHolder(holder: OptionHolder, position: Int) {
        val button = holder.radioButton
        // Text content takes the localized string, falling back to l1 when localize returns null;
        // resource content uses its text or an empty string.
        button.text = when (val content = items[position]) {
            is QuizQuestion.QuestionContent.TextContent ->
                LocalizedStrings.localize(content.content.l1, content.content.l2, content.content.l3) ?: content.content.l1
            is QuizQuestion.QuestionContent.ResourceContent -> content.content.contentText ?: ""
        }
        button.setOnClickListener(null)
        button.isChecked = position == selectedOption
        button.isEnabled = interactive
        // Example with showResult on, correct option 2 and chosen option 0: position 2 is green, 0
        // is red and the rest keep the default tint. If option 2 was chosen, only green shows,
        // because the correct case is tested first.
        val tint = when {
            !showResult -> null
            position == selected_ans_id -> Color.parseColor("#FF43A047")
            position == selectedOption -> Color.parseColor("#FFE53935")
            else -> null
        }
        button.buttonTintList = tint?.let { ColorStateList.valueOf(it) }
        button.setOnClickListener {
            // bindingAdapterPosition is read at click time, so the reported position follows the
            // holder even if it moved after binding.
            if (interactive) changeListener(question_id, holder.bindingAdapterPosition)
        }
    }

    override fun getItemCount(): Int = items.size
}
