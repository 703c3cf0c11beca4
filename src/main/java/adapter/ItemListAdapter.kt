/*
 * Renders NavItem rows as a RecyclerView adapter delegate. createViewHolder inflates a
 * BaseItemBinding into an ItemViewHolder, and bindViewHolder pushes the item at the given position
 * into that binding and sends row clicks to the onItemClicked callback supplied by the owner.
 */
package adapter

import adapter.delegate.AdapterDelegate
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.BaseItemBinding
import app.navigation3.NavItem

class ItemListAdapter(private val onItemClicked: (NavItem) -> Unit) : AdapterDelegate<NavItem, ItemListAdapter.ItemViewHolder> {
    /**
     * Returns true for every position, so this delegate accepts any item it is asked about.
     */
    override fun isForViewType(items: List<NavItem>, position: Int): Boolean {
        return true
    }

    override fun createViewHolder(parent: ViewGroup): ItemViewHolder {
        val itemBinding: BaseItemBinding = BaseItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(itemBinding)
    }

    override fun bindViewHolder(items: List<NavItem>, position: Int, holder: ItemViewHolder) {
        holder.binding.setItemModel(items[position])
        // The item is read at bind time, so a click opens the item this row shows.
        val item = items[position]
        // Each bind replaces the previous listener, so a recycled holder never keeps the item of
        // the row it showed before.
        holder.binding.root.setOnClickListener({ onItemClicked(item) })
    }

    inner class ItemViewHolder(val binding: BaseItemBinding) : RecyclerView.ViewHolder(binding.root)
}
