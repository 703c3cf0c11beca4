/*
 * Supplies the rows for SubjectProgressCard entries in a delegate list. isForViewType picks out
 * those positions, createViewHolder inflates ProgressCardBase, and bindViewHolder gives the item
 * to the binding and sets both click listeners. Because the listeners are replaced on each bind, a
 * recycled holder reports the item it currently displays.
 */
package app.quiz.adapter

import adapter.delegate.AdapterDelegate
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ProgressCardBase
import app.home.cards.CardItem
import app.home.cards.SubjectProgressCard

/**
 * Delegate for SubjectProgressCard rows. The card and its action button both call onClick with the
 * item.
 */
class QuizListSubjectItemAdapter(
    private val onClick: (SubjectProgressCard) -> Unit
) : AdapterDelegate<CardItem, QuizListSubjectItemAdapter.ViewHolder> {

    override fun isForViewType(items: List<CardItem>, position: Int): Boolean {
        return items[position] is SubjectProgressCard
    }

    override fun bindViewHolder(items: List<CardItem>, position: Int, holder: ViewHolder) {
        // The cast is safe only at positions where isForViewType matched SubjectProgressCard.
        val item = items[position] as SubjectProgressCard
        holder.binding.setViewModel(item)
        holder.binding.card.setOnClickListener {
            onClick(item)
        }
        holder.binding.actionButton.setOnClickListener {
            onClick(item)
        }
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Passing false leaves attaching the view to the RecyclerView, while the parent still
        // supplies the layout params.
        val binding = ProgressCardBase.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(
        val binding: ProgressCardBase
    ) : RecyclerView.ViewHolder(binding.root)

}
