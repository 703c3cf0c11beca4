/*
 * Delegate adapter that inflates the item binding for each holder and, on bind, hands the model at
 * the given position to that binding; it accepts every position.
 */
package app.ui.adapter

import adapter.delegate.AdapterDelegate
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemBinding
import app.res2.LayoutIds

class ItemAdapter : AdapterDelegate<ItemModel, ItemAdapter.ItemViewHolder> {

    class ItemViewHolder(val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun isForViewType(items: List<ItemModel>, position: Int): Boolean {
        return true
    }

    /**
     * Reads items[position] directly, so position must lie within the list bounds.
     */
    override fun bindViewHolder(items: List<ItemModel>, position: Int, holder: ItemViewHolder) {
        val itemModel = items[position]
        holder.binding.setItem(itemModel)
    }

    /**
     * attachToParent is false because the RecyclerView adds the holder's root itself.
     */
    override fun createViewHolder(parent: ViewGroup): ItemViewHolder {
        val binding = DataBindingUtil.inflate<ItemBinding>(
            LayoutInflater.from(parent.context),
            LayoutIds.item_promo_banner,
            parent, false
        )
        return ItemViewHolder(binding)
    }
}
