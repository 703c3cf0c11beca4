/*
 * Shows each SubjectItem of a RecyclerView list as a selectable card. createViewHolder inflates
 * the card layout into a PaymentMethodViewHolder, and bindViewHolder hands each item to
 * bindPaymentMethod, which sets the item on the binding, wires the card click to onItemClick and
 * picks colours from isChecked. The delegate keeps no selection state of its own, so a card's look
 * changes only when its item is bound again with a different isChecked.
 */
package payment.adapter

import adapter.delegate.AdapterDelegate
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardModelBinding
import app.res2.LayoutIds
import app.resources2.ViewIds
import platform.model.SubjectItem

class PaymentMethodAdapterDelegate(
    private val onItemClick: (Int, SubjectItem) -> Unit,
) : AdapterDelegate<SubjectItem, RecyclerView.ViewHolder> {
    /**
     * Returns true for every position, so this delegate claims every item in the list.
     */
    override fun isForViewType(
        items: List<SubjectItem>,
        position: Int,
    ): Boolean =
        true

    override fun createViewHolder(parent: ViewGroup): PaymentMethodViewHolder {
        // attachToRoot is false because the RecyclerView adds the holder's view itself; parent is
        // still passed so the layout params are resolved against it.
        val binding =
            DataBindingUtil.inflate<CardModelBinding>(
                LayoutInflater.from(parent.context),
                LayoutIds.cardModel,
                parent,
                false,
            )
        return PaymentMethodViewHolder(binding)
    }

    override fun bindViewHolder(
        items: List<SubjectItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
    ) {
        // The cast holds only for holders made by createViewHolder above.
        bindPaymentMethod(items, position, holder as PaymentMethodViewHolder)
    }

    inner class PaymentMethodViewHolder(
        val binding: CardModelBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Colours are looked up once per holder from the card's context, not on every bind.
         */
        private val unselectedCardBackgroundColor =
            ContextCompat.getColor(binding.card.context, ViewIds.unselectedCardBackground)
        private val unselectedStrokeColor =
            ContextCompat.getColor(binding.card.context, ViewIds.unselectedStroke)
        private val unselectedTextColor =
            ContextCompat.getColor(binding.card.context, ViewIds.unselectedText)
        private val selectedCardColor =
            ContextCompat.getColor(binding.card.context, ViewIds.selectedCard)
        private val selectedTextColor =
            ContextCompat.getColor(binding.card.context, ViewIds.selectedText)

        fun applyUnselectedStyle() {
            binding.card.setCardBackgroundColor(unselectedCardBackgroundColor)
            binding.card.strokeColor = unselectedStrokeColor
            binding.title.setTextColor(unselectedTextColor)
        }

        fun applySelectedStyle() {
            binding.card.setCardBackgroundColor(selectedCardColor)
            binding.card.strokeColor = selectedCardColor
            binding.title.setTextColor(selectedTextColor)
        }
    }

    fun bindPaymentMethod(
        items: List<SubjectItem>,
        position: Int,
        holder: PaymentMethodViewHolder,
    ) {
        holder.binding.model = items[position]
        holder.binding.card.setOnClickListener {
            onItemClick.invoke(position, items[position])
        }
        // Both branches set the same background, stroke and title colours, so a recycled holder
        // never keeps the previous item's look.
        if (items[position].isChecked) {
            holder.applySelectedStyle()
        } else {
            holder.applyUnselectedStyle()
        }
    }
}
