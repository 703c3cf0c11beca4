/*
 * Adapter delegate that shows each option as a radio-label row and passes check changes, tagged
 * with the option's id, to the caller's callback.
 */
package app.ui.checkable

import adapter.delegate.AdapterDelegate
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.RadioLabelBinding
import options.OptionViewModel

class CheckableAdapter(
    private val onCheckedChanged: (id: String, isChecked: Boolean) -> Unit
) : AdapterDelegate<OptionViewModel, CheckableAdapter.CheckableViewHolder> {

    /**
     * Returns true for every position, so this delegate handles all items in the list.
     */
    override fun isForViewType(items: List<OptionViewModel>, position: Int) = true

    override fun bindViewHolder(items: List<OptionViewModel>, position: Int, holder: CheckableViewHolder) {
        val model = items[position]
        holder.binding.setViewModel(model)
        // Setting a new listener on each bind replaces the one left from the view's previous item,
        // so each report carries the id of the option currently bound.
        holder.binding.radioButton.setOnCheckedChangeListener { _, isChecked ->
            onCheckedChanged.invoke(model.id, isChecked)
        }
    }

    override fun createViewHolder(parent: ViewGroup): CheckableViewHolder {
        val binding = RadioLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CheckableViewHolder(binding)
    }

    inner class CheckableViewHolder(val binding: RadioLabelBinding) : RecyclerView.ViewHolder(binding.root)
}
