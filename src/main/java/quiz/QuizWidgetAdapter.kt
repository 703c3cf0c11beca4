/*
 * Renders each QuizLevelItem as a padded TextView with the row background, showing its title and
 * progress. A no-lives line is added when isHidden is set and the level is startable. A click
 * passes the item to onAction only when isHidden is false and the level is not blocked. isHidden
 * starts from hasNoLives and can be changed later; the row text follows the new value when the row
 * is next bound.
 */
package quiz

import adapter.delegate.AdapterDelegate
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.network2.GeneralData
import app.quiz.QuizLevel
import app.quiz.QuizLevelItem
import com.prirevel.app.R

/**
 * Draws the quiz rows of a level list. While isHidden is set (the user has no lives left) no quiz
 * can be started, and the row says so instead of starting it.
 */
class QuizWidgetAdapter(
    private val generalData: GeneralData,
    hasNoLives: Boolean,
    private val onAction: (QuizLevelItem) -> Unit,
) : AdapterDelegate<QuizLevel, QuizWidgetAdapter.ViewHolder> {

    var isHidden: Boolean = hasNoLives

    override fun isForViewType(items: List<QuizLevel>, position: Int): Boolean =
        items[position] is QuizLevelItem

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val padding = parent.resources.getDimensionPixelSize(R.dimen.home_level_row_padding)
        val view = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setPadding(padding, padding, padding, padding)
            setBackgroundResource(R.drawable.home_level_row_background)
        }
        return ViewHolder(view)
    }

    override fun bindViewHolder(items: List<QuizLevel>, position: Int, holder: ViewHolder) {
        val item = items[position] as QuizLevelItem
        val resources = holder.text.resources
        val progress = resources.getString(R.string.home_level_progress, item.title, item.progress)
        // Only startable levels get the no-lives line. For example, with isHidden true, a
        // startable item shows its progress plus a second line, while a non-startable one shows
        // its progress alone.
        val noLives = isHidden && item.isStartable
        holder.text.text = when {
            noLives && generalData.isPremiumEntryPointEnabled ->
                progress + "\n" + resources.getString(R.string.home_level_no_lives_premium)
            noLives -> progress + "\n" + resources.getString(R.string.home_level_no_lives)
            else -> progress
        }
        // Blocked levels stay visible but dimmed.
        holder.text.alpha = if (item.isBlocked) 0.5f else 1f
        holder.text.setOnClickListener {
            // isHidden is read when the row is clicked, not when it is bound, so a change to it
            // affects the clicks of rows already on screen right away.
            if (!isHidden && !item.isBlocked) onAction(item)
        }
    }

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
