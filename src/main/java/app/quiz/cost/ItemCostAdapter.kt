/*
 * Binds one purchase-history entry per row in a list, turning each entry's cost, dates and status
 * colour into views and opening the entry's download link when its image is tapped. The delegate
 * inflates the row binding and passes each item to the holder's bind, which fills every field on
 * each call.
 */
package app.quiz.cost

import adapter.delegate.AdapterDelegate
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding2.TagFlowBinding
import app.extensions.withTint
import app.util.date.formatDayMonthYear
import app.misc.ColorParser
import app.misc.setHtmlText
import app.payment2.PaymentHistoryItemViewModel
import app.resources2.StringIds
import app.util2.openUrl
import androidx.recyclerview.widget.RecyclerView

class ItemCostAdapter() : AdapterDelegate<PaymentHistoryItemViewModel, ItemCostAdapter.ItemCostViewHolder> {
    /**
     * Returns true for every position, so this delegate takes every item in the list it is given.
     */
    override fun isForViewType(items: List<PaymentHistoryItemViewModel>, position: Int) = true

    override fun bindViewHolder(items: List<PaymentHistoryItemViewModel>, position: Int, holder: ItemCostViewHolder) {
        holder.bind(items[position])
    }
    override fun createViewHolder(parent: ViewGroup): ItemCostViewHolder {
        // Inflates without attaching to the parent because the RecyclerView adds the row view
        // itself.
        val binding = TagFlowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemCostViewHolder(binding)
    }

    inner class ItemCostViewHolder(private val binding: TagFlowBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: PaymentHistoryItemViewModel) {
            binding.bindQuizItem(item)
            binding.label2.setHtmlText(item.getCostText())
            binding.label7.text = item.startDate.formatDayMonthYear()
            binding.label3.text = item.endDate.formatDayMonthYear()
            binding.label6.text = item.purchaseDate.formatDayMonthYear()

            val statusView = binding.label1
            // When the hex string cannot be parsed, the background is left as it is and no tint is
            // applied.
            ColorParser.parse(item.paymentStatusColorHex)?.let { color ->
                statusView.background = statusView.background.withTint(color)
            }
            binding.imageView.setOnClickListener {
                onCostClick(item)
            }
        }

        /**
         * Cost is compared exactly with 0.0. Any other value shows a coloured minus sign, the
         * currency and, on the next line, the cost truncated toward zero: 12.9 in EUR gives "-EUR"
         * then "12".
         */
        private fun PaymentHistoryItemViewModel.getCostText() = if (cost == 0.0) {
            binding.root.context.getString(StringIds.zeroCost)
        } else {
            "<font color='#ed417a'>-</font>${currency}\n${cost.toInt()}"
        }

        private fun onCostClick(item: PaymentHistoryItemViewModel) {
            // A missing download URL is passed as an empty string rather than skipping the call.
            openUrl(binding.root.context, item.downloadUrl ?: "")
        }
    }
}
