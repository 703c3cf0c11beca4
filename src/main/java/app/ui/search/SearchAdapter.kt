/*
 * An adapter delegate that shows each CertificateCategory as a single text row, using
 * SingleTextBinding. Each row shows the category label. Clicking a row passes that category to the
 * optional listener given at construction.
 */
package app.ui.search

import adapter.delegate.AdapterDelegate
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.SingleTextBinding
import platform.model.CertificateCategory

class SearchAdapter(val onItemClickListener: ((CertificateCategory) -> Unit)?) :
    AdapterDelegate<CertificateCategory, SearchAdapter.ViewHolder> {

    override fun bindViewHolder(
        items: List<CertificateCategory>,
        position: Int,
        holder: ViewHolder
    ) {
        holder.bind(items[position])
    }

    override fun isForViewType(items: List<CertificateCategory>, position: Int): Boolean {
        // Returns true for every item and position, so this delegate accepts all rows.
        return true
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        // attachToParent is false because RecyclerView attaches the row view itself.
        val binding = SingleTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(private val binding: SingleTextBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: CertificateCategory) {
            binding.textView.text = item.label
            // The listener is set again on every bind, so a recycled holder reports the item it
            // shows now. With a null listener, clicks do nothing.
            binding.textView.setOnClickListener {
                onItemClickListener?.invoke(item)
            }
        }
    }
}
