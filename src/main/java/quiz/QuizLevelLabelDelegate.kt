/*
 * Renders each QuizLevelLabel row of the level list as a full-width bold TextView, and on bind
 * sets its text to the item's label.
 */
package quiz

import adapter.delegate.AdapterDelegate
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.quiz.QuizLevel
import app.quiz.QuizLevelLabel
import com.prirevel.app.R

/** Draws the heading row that opens each level of the list. */
class QuizLevelLabelDelegate : AdapterDelegate<QuizLevel, QuizLevelLabelDelegate.ViewHolder> {

    /**
     * Matched by type, so every QuizLevelLabel instance is drawn by this delegate.
     */
    override fun isForViewType(items: List<QuizLevel>, position: Int): Boolean =
        items[position] is QuizLevelLabel

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val padding = parent.resources.getDimensionPixelSize(R.dimen.home_level_row_padding)
        val view = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The bottom padding is zero here, while the quiz rows use the same dimension on all
            // four sides.
            setPadding(padding, padding, padding, 0)
            setTypeface(typeface, android.graphics.Typeface.BOLD)
        }
        return ViewHolder(view)
    }

    override fun bindViewHolder(items: List<QuizLevel>, position: Int, holder: ViewHolder) {
        // This cast relies on isForViewType having picked this delegate only for QuizLevelLabel
        // items.
        val item = items[position] as QuizLevelLabel
        holder.text.text = item.label
    }

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
