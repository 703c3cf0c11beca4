package quiz

import adapter.delegate.AdapterDelegate
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.quiz.QuizLevel
import app.quiz.QuizLevelNone

/**
 * Draws QuizLevelNone, the row put at the top of the list while earlier levels can still be
 * loaded: a spinner shown while scrolling up brings them in.
 */
class QuizLevelDelegate : AdapterDelegate<QuizLevel, QuizLevelDelegate.ViewHolder> {

    override fun isForViewType(items: List<QuizLevel>, position: Int): Boolean =
        items[position] === QuizLevelNone

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val view = ProgressBar(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            isIndeterminate = true
        }
        return ViewHolder(view)
    }

    override fun bindViewHolder(items: List<QuizLevel>, position: Int, holder: ViewHolder) = Unit

    class ViewHolder(view: ProgressBar) : RecyclerView.ViewHolder(view)
}
