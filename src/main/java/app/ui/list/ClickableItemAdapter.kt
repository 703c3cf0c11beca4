/*
 * Renders each TutorItem through TutorItemBinding. Each of its four buttons calls onItemClicked
 * with the matching URL of that item, which may be null. isForViewType returns true for every
 * position, so this delegate accepts any item it is asked about.
 */
package app.ui.list

import adapter.delegate.AdapterDelegate
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.tutor.TutorItem
import app.ui.binding.TutorItemBinding

class ClickableItemAdapter(private val onItemClicked: (url: String?) -> Unit) : AdapterDelegate<TutorItem, ClickableItemAdapter.ClickableItemViewHolder> {

    inner class ClickableItemViewHolder(val binding: TutorItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun isForViewType(items: List<TutorItem>, position: Int): Boolean {
        return true
    }

    override fun bindViewHolder(items: List<TutorItem>, position: Int, holder: ClickableItemViewHolder) {
        val currentItem = items[position]
        holder.binding.item = currentItem

        // Listeners are set again on every bind, replacing the ones from the holder's previous
        // item. They look up items[position] in the list given to this bind when the click
        // happens.
        holder.binding.btnFacebook.setOnClickListener {
            onItemClicked(items[position].facebookUrl)
        }

        holder.binding.btnTiktok.setOnClickListener {
            onItemClicked(items[position].tiktokUrl)
        }

        holder.binding.btnInstagram.setOnClickListener {
            onItemClicked(items[position].instagramUrl)
        }

        holder.binding.btnWebsite.setOnClickListener {
            onItemClicked(items[position].websiteUrl)
        }
    }

    override fun createViewHolder(parent: ViewGroup): ClickableItemViewHolder {
        val binding = TutorItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ClickableItemViewHolder(binding)
    }
}
