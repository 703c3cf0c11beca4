/*
 * Shows the AssignmentCard rows of a mixed CardItem list as Compose assignment cards.
 * isForViewType claims those positions. createViewHolder wraps a fresh Compose view in a holder,
 * and bindViewHolder copies the item's assignmentCardState into that view's observable state,
 * which redraws the card. Both callbacks go unchanged to the card composable, so they get whatever
 * String that composable passes.
 */
package app.quiz.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.recyclerview.widget.RecyclerView
import adapter.delegate.AdapterDelegate
import app.assignment2.AssignmentCardData
import app.assignment2.AssignmentCard as card
import app.home.cards.CardItem
import app.home.cards.AssignmentCard
import app.resources2.chipSpacingXLarge
import app.resources2.coreAppTheme
import app.ui.BaseComposeView

/**
 * Every card from this delegate shares onClick and onReadMore, because the inner wrapper reads
 * them from the enclosing instance.
 */
class QuizListAssignmentAdapter(val onClick: (String) -> Unit, val onReadMore: (String) -> Unit) : AdapterDelegate<CardItem, QuizListAssignmentAdapter.AssignmentViewHolder> {

    override fun isForViewType(items: List<CardItem>, position: Int): Boolean {
        return items[position] is AssignmentCard
    }

    override fun bindViewHolder(items: List<CardItem>, position: Int, viewHolder: AssignmentViewHolder) {
        // The cast depends on isForViewType having matched this position. Binding a position of
        // any other type throws ClassCastException.
        val item = items[position] as AssignmentCard
        viewHolder.content.state = item.assignmentCardState
    }

    override fun createViewHolder(parent: ViewGroup): AssignmentViewHolder {
        return AssignmentViewHolder(AssignmentCardWrapper(parent.context))
    }

    inner class AssignmentViewHolder(val content: AssignmentCardWrapper) : RecyclerView.ViewHolder(content)


    inner class AssignmentCardWrapper(context: Context) : BaseComposeView(context) {
        /**
         * Held in Compose state so that rebinding a recycled holder with a new item recomposes the
         * same view. It stays null until the first bind.
         */
        private val stateHolder = mutableStateOf<AssignmentCardData?>(null)

        var state: AssignmentCardData?
            get() = stateHolder.value
            set(value) {
                stateHolder.value = value
            }

        @Composable
        override fun Content() {
            coreAppTheme {
                Box(modifier = Modifier.padding(horizontal = chipSpacingXLarge), contentAlignment = Alignment.Center) {
                    // Here card is the aliased composable from app.assignment2, not the home
                    // AssignmentCard row type. While state is null, the padded Box stays empty.
                    state?.let { card(it, onClick, onReadMore) }
                }
            }
        }
    }
}
