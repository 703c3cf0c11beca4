/*
 * Renders RankedItem rows of a CardItem list through a data-bound QuizPanelBinding layout, not
 * Compose. Each bind passes the item and this delegate to the binding's variables. It also sets a
 * debounced click on the root that calls the shared onClick with no item argument.
 */
package app.quiz.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapter.delegate.AdapterDelegate
import app.databinding2.QuizPanelBinding
import app.home.cards.CardItem
import app.home.cards.RankedItem
import app.misc.setDebouncedClick

class UserRankAdapter(private val onClick: () -> Unit) : AdapterDelegate<CardItem, UserRankAdapter.UserRankViewHolder> {

    override fun isForViewType(items: List<CardItem>, position: Int): Boolean {
        return items[position] is RankedItem
    }

    override fun bindViewHolder(items: List<CardItem>, position: Int, viewHolder: UserRankViewHolder) {
        val item = items[position] as RankedItem
        viewHolder.binding.setQuiz(item)
        // Passes this delegate to the layout as a binding variable, beside the ranked item.
        viewHolder.binding.setPanel(this)
        // Set again on every bind, so a recycled root gets the current listener. The callback gets
        // no item, so every ranked row triggers the same action.
        viewHolder.binding.root.setDebouncedClick { onClick() }
    }

    override fun createViewHolder(parent: ViewGroup): UserRankViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView adds the item view itself.
        val binding = QuizPanelBinding.inflate(layoutInflater, parent, false)
        return UserRankViewHolder(binding)
    }

    inner class UserRankViewHolder(val binding: QuizPanelBinding) : RecyclerView.ViewHolder(binding.root)
}
