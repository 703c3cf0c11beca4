/*
 * Delegate adapter that inflates InflatedItemBinding rows for CardModel items, binds each item
 * into its row and forwards row clicks to onItemClicked.
 */
package profile.adapter

import adapter.delegate.AdapterDelegate
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.InflatedItemBinding
import card.CardModel

class ClickableListAdapter(
    private val onItemClicked: (CardModel) -> Unit
) : AdapterDelegate<CardModel, ClickableListAdapter.ItemViewHolder> {

    /**
     * Returns true for every position, so this delegate accepts any item it is asked about.
     */
    override fun isForViewType(items: List<CardModel>, position: Int): Boolean = true

    override fun createViewHolder(parent: ViewGroup): ItemViewHolder {
        val binding = InflatedItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ItemViewHolder(binding)
    }

    override fun bindViewHolder(items: List<CardModel>, position: Int, holder: ItemViewHolder) {
        holder.binding.setItem(items[position])
        // The listener reads items[position] from the list given at bind time, and a later rebind
        // replaces it.
        holder.binding.root.setOnClickListener {
            onItemClicked(items[position])
        }
    }

    inner class ItemViewHolder(
        val binding: InflatedItemBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
