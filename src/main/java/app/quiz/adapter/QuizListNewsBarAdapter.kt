/*
 * Supplies the rows for NewsCard entries in a delegate-based list. isForViewType claims those
 * positions, createViewHolder inflates the payment-method layout, and bindViewHolder fills it in.
 * The holder records the layout's inflated top background and card color once. Each bind restores
 * those defaults before bindBackground applies the live item's colors, so a recycled row does not
 * keep the tint of the item it showed before.
 */
package app.quiz.adapter

import adapter.delegate.AdapterDelegate
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.PaymentMethodBinding
import app.misc.color
import children.LiveChildrenItem
import app.home.cards.CardItem
import app.home.cards.NewsCard

/**
 * Delegate for NewsCard rows. Tapping the content area and tapping the action button both
 * report the same item.
 */
class QuizListNewsBarAdapter(
    private val onClick: (NewsCard) -> Unit
) : AdapterDelegate<CardItem, QuizListNewsBarAdapter.ViewHolder> {

    override fun isForViewType(items: List<CardItem>, position: Int): Boolean {
        return items[position] is NewsCard
    }

    override fun bindViewHolder(items: List<CardItem>, position: Int, holder: ViewHolder) {
        // The cast holds because the list only binds this delegate at positions where
        // isForViewType returned true.
        val item = items[position] as NewsCard
        holder.binding.setPaymentItem(item)
        holder.binding.secondCard.setOnClickListener {
            onClick(item)
        }
        holder.binding.actionButton.setOnClickListener {
            onClick(item)
        }
        // Reset first, because bindBackground returns early when live is null and only changes the
        // card color when a label color parses; without the reset, those cases would show the
        // previous item's colors.
        holder.binding.topLayout.background = holder.defaultTopBackground
        holder.binding.firstCard.setCardBackgroundColor(holder.defaultCardColor)
        holder.binding.bindBackground(item.live)
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = PaymentMethodBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    private fun PaymentMethodBinding.bindBackground(live: LiveChildrenItem?) {
        if (live == null) {
            return
        }
        // Colors that fail to parse are skipped; two or more give a gradient, one a flat fill
        topLayout.background = listOfNotNull(live.subject?.color1, live.subject?.color2)
            .mapNotNull { it.color() }
            .toIntArray()
            .let {
                when {
                    // For example, two parsed colors become a gradient running from bottom-right
                    // to top-left, and a zero corner radius keeps the corners square.
                    it.size >= 2 -> GradientDrawable(GradientDrawable.Orientation.BR_TL, it).apply {
                        cornerRadius = 0f
                    }
                    // A single parsed color gives a flat fill; if none parse, the top layout ends
                    // up with no background drawable.
                    it.size == 1 -> GradientDrawable().apply {
                        setColor(it[0])
                        cornerRadius = 0f
                    }
                    else -> null
                }
            }
        // The card color is overridden only when the label color parses; otherwise the default
        // restored in bindViewHolder stays.
        live.label?.color?.color()?.let {
            firstCard.setCardBackgroundColor(it)
        }
    }

    inner class ViewHolder(
        val binding: PaymentMethodBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * These are read in the constructor, before any bind has touched the views, so they keep
         * the layout's inflated defaults for later resets.
         */
        val defaultTopBackground = binding.topLayout.background
        val defaultCardColor = binding.firstCard.cardBackgroundColor
    }

}
