/*
 * Shows assignment rows of a mixed DetailItem list through a plain data-binding view holder.
 * bindViewHolder sets the binding's item variable and then calls bindDetails, which sets the
 * status colour, due-date text and card click listener directly on the views. Every bind sets all
 * three, so nothing stale carries over when a view is recycled.
 */
package app.detail.adapter

import adapter.delegate.AdapterDelegate
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.detail.model.DetailAssignmentItem
import app.detail.model.DetailItem
import app.resources2.StringIds
import app.resources2.ColorIds
import app.ui.binding.ItemAssignmentBinding

class AssignmentAdapterDelegate(
    private val onCardAssignmentClick: ((slug: String) -> Unit),
) : AdapterDelegate<DetailItem, AssignmentAdapterDelegate.AssignmentViewHolder> {

    /**
     * The status is compared with a localized resource string, so a match depends on the server
     * text equalling that translation. Both branches set a colour so a recycled view never keeps
     * the highlight from an earlier row.
     */
    private fun bindDetails(itemModel: DetailAssignmentItem, binding: ItemAssignmentBinding) = with(binding) {
        val ctx = binding.root.context
        assignmentStatus.apply {
            if (itemModel.assignmentStatus == ctx.getString(StringIds.statusToHighlight)) {
                setTextColor(ctx.resources.getColor(
                    ColorIds.highlightedStatusColor))
            } else {
                setTextColor(ctx.resources.getColor(
                    ColorIds.defaultStatusColor))
            }
        }
        // A null, empty or "0000-00-00" due date shows the no-due-date text, and any other value
        // is put into the format string.
        dueDate.text = if (!itemModel.dueDate.isNullOrEmpty() && itemModel.dueDate != "0000-00-00") {
            ctx.getString(StringIds.dueDateFormat, itemModel.dueDate)
        } else {
            ctx.getString(StringIds.noDueDate)
        }
        // The listener is replaced on each bind so the captured quizSlug always belongs to the
        // current item.
        root.setOnClickListener { onCardAssignmentClick(itemModel.quizSlug) }
    }

    override fun isForViewType(items: List<DetailItem>, position: Int): Boolean {
        return items[position] is DetailAssignmentItem
    }

    override fun bindViewHolder(items: List<DetailItem>, position: Int, holder: AssignmentViewHolder) {
        val itemModel = items[position] as DetailAssignmentItem
        holder.binding.item = itemModel
        bindDetails(itemModel, holder.binding)
    }

    override fun createViewHolder(parent: ViewGroup): AssignmentViewHolder {
        val binding = ItemAssignmentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AssignmentViewHolder(binding)
    }

    /**
     * Exposes binding publicly because bindViewHolder and bindDetails write to it from the
     * delegate.
     */
    inner class AssignmentViewHolder(val binding: ItemAssignmentBinding) : RecyclerView.ViewHolder(binding.root)
}
