/*
 * Shows a TextLabel by inflating LabelItemBinding and assigning the label to the binding's item
 * variable. isForViewType returns true for every position, so this delegate accepts any label it
 * is asked about.
 */
package app.ui.list

import adapter.delegate.AdapterDelegate
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.tutor.TextLabel
import app.ui.binding.LabelItemBinding

class ItemListAdapter : AdapterDelegate<TextLabel, ItemListAdapter.ItemViewHolder> {

    inner class ItemViewHolder(val binding: LabelItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun isForViewType(items: List<TextLabel>, position: Int): Boolean {
       return true
    }

    override fun bindViewHolder(
        items: List<TextLabel>,
        position: Int,
        holder: ItemViewHolder
    ) {
        val currentItem = items[position]
        holder.binding.item = currentItem

    }

    override fun createViewHolder(parent: ViewGroup): ItemViewHolder {
        // attachToParent is false because the RecyclerView attaches the holder's view itself.
        val binding = LabelItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ItemViewHolder(binding)
    }
}
