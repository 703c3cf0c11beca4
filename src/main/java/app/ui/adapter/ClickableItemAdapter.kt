/*
 * Delegate adapter that shows each ConsultantItem through the inflated title/subtitle binding and
 * forwards taps on the subtitle view to the constructor callback. createViewHolder inflates the
 * layout once per holder. bindViewHolder sets the model and reattaches the listener on every bind,
 * so recycled holders keep working.
 */
package app.ui.adapter

import adapter.delegate.AdapterDelegate
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.TitleSubtitleBinding
import app.res2.LayoutIds

class ClickableItemAdapter(
    private val onItemClick: () -> Unit
) : AdapterDelegate<ConsultantItem, ClickableItemAdapter.ClickableViewHolder> {

    /**
     * Returns true for any position, so this delegate claims every item in the list it is given.
     */
    override fun isForViewType(items: List<ConsultantItem>, position: Int): Boolean {
        return true
    }

    override fun bindViewHolder(items: List<ConsultantItem>, position: Int, holder: ClickableViewHolder) {
        val model = items[position]
        holder.binding.setModel(model)
        holder.binding.subtitleText.setOnClickListener(this::onItemClicked)
    }

    private fun onItemClicked(v: View) {
        onItemClick()
    }

    override fun createViewHolder(parent: ViewGroup): ClickableViewHolder {
        val binding = DataBindingUtil.inflate<TitleSubtitleBinding>(
            LayoutInflater.from(parent.context),
            LayoutIds.item_subscription_consultants,
            parent, false
        )
        return ClickableViewHolder(binding)
    }

    class ClickableViewHolder(val binding: TitleSubtitleBinding) :
        RecyclerView.ViewHolder(binding.root)
}
