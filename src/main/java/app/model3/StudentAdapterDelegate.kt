/*
 * Binds StudentItem values into card views for a RecyclerView adapter delegate and turns taps into
 * checkbox changes. The holder keeps the inflated ItemCardBinding. Each bind writes the item into
 * that binding, draws optional Compose badges, sets the background and checkbox visibility from
 * the card's enabled flag, and attaches listeners. A checkbox tap and a card tap both end in the
 * same checkbox listener. That listener writes the new state into the shared StudentItem and then
 * calls onCheckedChange.
 */
package app.model3

import adapter.delegate.AdapterDelegate
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemCardBinding
import app.resources2.ViewIds
import app.resources2.PrirevelColor
import app.resources2.chipSpacingSmall
import app.resources2.coreAppTheme
import app.ui.badge.PremiumBadge
import app.ui.widget.Badge

/**
 * Adapter delegate for StudentItem cards with checkbox.
 *
 * - Click on item body → toggles checkbox (via onCheckedChange callback).
 * - Checkbox is also interactive directly.
 * - Disabled students (not premium): other background, no checkbox, clicks ignored.
 * - Premium students: normal appearance, clickable with checkbox.
 */
class StudentAdapterDelegate(
    private val onCheckedChange: (StudentItem) -> Unit
) : AdapterDelegate<StudentItem, StudentAdapterDelegate.StudentViewHolder> {

    override fun createViewHolder(parent: ViewGroup): StudentViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView attaches the item view itself, and
        // attaching it here as well would add it twice.
        val binding = ItemCardBinding.inflate(inflater, parent, false)
        return StudentViewHolder(binding)
    }

    override fun bindViewHolder(
        items: List<StudentItem>,
        position: Int,
        viewHolder: StudentViewHolder
    ) {
        val item = items[position]
        viewHolder.binding.item = item

        // Always set checkbox listener
        viewHolder.binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
            item.isChecked = isChecked
            // The item is changed before the callback runs, so the receiver sees the new checked
            // state on the same object it is given.
            onCheckedChange(item)
        }

        // Show subscription type and source badges
        val subscriptionType = item.subscriptionType
        // Badges show when either text is non-null and non-empty. For example, a null type with a
        // source label gives a column that holds only the source Badge.
        val showBadges = !subscriptionType.isNullOrEmpty() || !item.subscriptionSourceLabel.isNullOrEmpty()
        if (showBadges) {
            viewHolder.binding.composeView.visibility = View.VISIBLE
            // The content is set again on every bind and replaces whatever a recycled holder
            // showed for its previous item.
            viewHolder.binding.composeView.setContent {
                coreAppTheme {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.spacedBy(chipSpacingSmall),
                        horizontalAlignment = Alignment.Start
                    ) {
                        if (item.subscriptionType != null) {
                            PremiumBadge(
                                subscriptionType = item.subscriptionType,
                                fontSize = 8.sp
                            )
                        }
                        if (item.subscriptionSourceLabel != null) {
                            Badge(
                                text = item.subscriptionSourceLabel,
                                backgroundColor = PrirevelColor.bluePrimary.copy(alpha = 0.15f),
                                textColor = PrirevelColor.bluePrimary,
                                fontSize = 8.sp
                            )
                        }
                    }
                }
            }
        } else {
            // Hiding the view matters when a holder is reused, because otherwise a holder last
            // bound to an item with badges would keep showing them.
            viewHolder.binding.composeView.visibility = View.GONE
        }

        // isPremium = true for enabled (premium) students, false for disabled ones
        viewHolder.binding.cardRoot.isEnabled = !item.isPremium

        if (viewHolder.binding.cardRoot.isEnabled) {
            // Enabled card - normal appearance, interactive
            viewHolder.binding.cardRoot.setCardBackgroundColor(
                ContextCompat.getColor(viewHolder.binding.cardRoot.context, ViewIds.cardBackgroundEnabled)
            )
            viewHolder.binding.checkbox.visibility = View.VISIBLE
        } else {
            // Disabled card - no checkbox, clicks ignored
            viewHolder.binding.cardRoot.setCardBackgroundColor(
                ContextCompat.getColor(viewHolder.binding.cardRoot.context, ViewIds.cardBackgroundDisabled)
            )
            viewHolder.binding.checkbox.visibility = View.GONE
        }

        // A card tap only flips the checkbox, which fires the checkbox listener set above, so
        // onCheckedChange runs once per tap. On a card that is not enabled, the tap returns early
        // and nothing changes.
        viewHolder.binding.cardRoot.setOnClickListener { _ ->
            if (!viewHolder.binding.cardRoot.isEnabled) return@setOnClickListener
            // Toggle checkbox — the CheckBox listener handles the callback
            viewHolder.binding.checkbox.isChecked = !viewHolder.binding.checkbox.isChecked
        }
    }

    /**
     * Returns true for every position, so this delegate claims every item it is offered.
     */
    override fun isForViewType(items: List<StudentItem>, position: Int): Boolean {
        return true
    }

    /**
     * The binding is public so that bindViewHolder can reach each view directly. Being an inner
     * class, the holder also keeps a reference to its delegate.
     */
    inner class StudentViewHolder(val binding: ItemCardBinding) : RecyclerView.ViewHolder(binding.root)
}
