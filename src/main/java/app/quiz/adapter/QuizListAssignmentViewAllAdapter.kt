/*
 * Shows a see-all entry for EmptyCard rows of a CardItem list: a full-width AssignmentSeeAll
 * inside horizontal padding, in a Compose view. No data is read from the item. The content is
 * fixed when the view is created, and every such entry calls the same onClick.
 */
package app.quiz.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.recyclerview.widget.RecyclerView
import adapter.delegate.AdapterDelegate
import app.assignment.widget.AssignmentSeeAll
import app.home.cards.CardItem
import app.home.cards.EmptyCard
import app.resources2.chipSpacingXLarge
import app.resources2.coreAppTheme
import app.ui.BaseComposeView

class QuizListAssignmentViewAllAdapter(val onClick: () -> Unit) : AdapterDelegate<CardItem, QuizListAssignmentViewAllAdapter.AssignmentViewAllViewHolder> {

    override fun isForViewType(items: List<CardItem>, position: Int): Boolean {
        // Matches every EmptyCard item, whatever it holds.
        return items[position] is EmptyCard
    }

    /**
     * Left empty because the view has no per-item data, so a recycled holder already shows the
     * right content.
     */
    override fun bindViewHolder(items: List<CardItem>, position: Int, viewHolder: AssignmentViewAllViewHolder) {
    }

    override fun createViewHolder(parent: ViewGroup): AssignmentViewAllViewHolder {
        return AssignmentViewAllViewHolder(AssignmentViewAllWrapper(parent.context))
    }

    inner class AssignmentViewAllViewHolder(private val content: AssignmentViewAllWrapper) : RecyclerView.ViewHolder(content)


    inner class AssignmentViewAllWrapper(context: Context) : BaseComposeView(context) {
        @Composable
        override fun Content() {
            coreAppTheme {
                Box(modifier = Modifier.padding(horizontal = chipSpacingXLarge), contentAlignment = Alignment.Center) {
                    // fillMaxWidth makes the entry span the row width minus the horizontal padding
                    // on each side.
                    AssignmentSeeAll(Modifier.fillMaxWidth(), onClick)
                }
            }
        }
    }
}
