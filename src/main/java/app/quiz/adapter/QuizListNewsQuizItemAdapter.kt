/*
 * Supplies the rows for NewsImageCard entries. isForViewType claims those positions,
 * createViewHolder inflates CardItemBinding, and bindViewHolder hands the item to the binding and
 * wires both click targets. The listeners are set again on every bind, so a recycled holder
 * reports only the item it currently shows.
 */
package app.quiz.adapter

import adapter.delegate.AdapterDelegate
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.CardItemBinding
import app.home.cards.CardItem
import app.home.cards.NewsImageCard

/**
 * Delegate for NewsImageCard rows. The card and its action button both call onClick with
 * the item.
 */
class QuizListNewsQuizItemAdapter(
    private val onClick: (NewsImageCard) -> Unit
) : AdapterDelegate<CardItem, QuizListNewsQuizItemAdapter.ViewHolder> {

    override fun isForViewType(items: List<CardItem>, position: Int): Boolean {
        return items[position] is NewsImageCard
    }

    override fun bindViewHolder(items: List<CardItem>, position: Int, holder: ViewHolder) {
        // The cast is valid only because binding happens at positions that isForViewType accepted.
        val item = items[position] as NewsImageCard
        holder.binding.setViewModel(item)
        holder.binding.cardView.setOnClickListener {
            onClick(item)
        }
        holder.binding.actionButton.setOnClickListener {
            onClick(item)
        }
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Passing false keeps the view detached, since the RecyclerView adds it itself; the parent
        // still supplies the layout params.
        val binding = CardItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(
        val binding: CardItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

}
