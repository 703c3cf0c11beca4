/*
 * Renders ProgressRewardCard rows through a data-bound ProgressCardBinding2 layout. Each bind
 * passes the card and this delegate to the layout and sets the progress bar straight from the
 * card's percentage. It also attaches a debounced click that hands the bound card to onClick.
 */
package app.quiz.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapter.delegate.AdapterDelegate
import app.databinding2.ProgressCardBinding2
import app.home.cards.CardItem
import app.home.cards.ProgressRewardCard
import app.misc.setDebouncedClick

class UserRewardAdapter(
    private val onClick: (ProgressRewardCard) -> Unit) : AdapterDelegate<CardItem, UserRewardAdapter.UserRewardViewHolder> {

    override fun isForViewType(items: List<CardItem>, position: Int): Boolean {
        return items[position] is ProgressRewardCard
    }

    override fun bindViewHolder(items: List<CardItem>, position: Int, viewHolder: UserRewardViewHolder) {
        val item = items[position] as ProgressRewardCard
        viewHolder.binding.setCardDetails(item)
        viewHolder.binding.setItemModel(this)
        // Set in code alongside the data binding. The value goes to the ProgressBar unchanged, so
        // it is read against that bar's max.
        viewHolder.binding.progressBar.progress = item.percentage
        // The lambda captures this bind's item, so after recycling a click reports the newly bound
        // card, not the old one.
        viewHolder.binding.root.setDebouncedClick { onClick(item) }
    }

    override fun createViewHolder(parent: ViewGroup): UserRewardViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView adds the item view itself.
        val binding = ProgressCardBinding2.inflate(layoutInflater, parent, false)
        return UserRewardViewHolder(binding)
    }

    inner class UserRewardViewHolder(val binding: ProgressCardBinding2) : RecyclerView.ViewHolder(binding.root)
}
