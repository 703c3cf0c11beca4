/*
 * Renders the UserProfileItem entries of a mixed FeedItem list into the PlanPriceBinding layout as
 * one delegate among others. isForViewType claims positions by type alone. bindViewHolder then
 * fills a Compose premium badge, an optional gradient and card colour, and a language-picked
 * label. It also sets the binding variables and wires a tap on imageCheckLifetime. That tap sends
 * seven of the item's fields to onOpenChildOption, in a fixed positional order.
 */
package app.children

import adapter.delegate.AdapterDelegate
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.unit.sp
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.PlanPriceBinding
import app.misc.ColorParser
import app.misc.ColorTheme
import app.misc.ViewHelper
import app.resources2.coreAppTheme
import app.ui.badge.PremiumBadge
import app.util2.LocalizedStrings
import app.model.plan.UserProfileItem as ChildrenListItem
import app.model.plan.FeedItem

class ChildrenListAdapter(
    private val onOpenChildOption: (
        avatar: String,
        details: String,
        userId: Int,
        report: String,
        leaderboard: String,
        profile: String,
        subsType: String,
    ) -> Unit,
    val onSwitchClick: (Int) -> Unit,
) : AdapterDelegate<FeedItem, ChildrenListAdapter.PricingPriceInterviewViewHolder> {

    override fun isForViewType(items: List<FeedItem>, position: Int): Boolean =
        items[position] is ChildrenListItem

    override fun bindViewHolder(
        items: List<FeedItem>,
        position: Int,
        holder: PricingPriceInterviewViewHolder
    ) {
        // The cast relies on this delegate being bound only at positions its isForViewType
        // accepted.
        val item = items[position] as ChildrenListItem

        bindPremiumStatus(holder.binding, item)
        bindGradient(holder.binding, item)
        bindDescription(holder.binding, item)

        holder.binding.plan = item
        // Hands the adapter itself to the layout's price variable, so layout expressions can reach
        // its public members such as onSwitchClick.
        holder.binding.price = this

        // The listener captures the item from this bind, so a tap reports whichever profile was
        // bound last.
        ViewHelper.setSafeOnClickListener(holder.binding.imageCheckLifetime) {
            openChildOption(item)
        }
    }

    override fun createViewHolder(parent: ViewGroup): PricingPriceInterviewViewHolder =
        PricingPriceInterviewViewHolder(
            PlanPriceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    /**
     * Arguments are matched by position, so activityHistory lands in the details parameter.
     * Reordering either list silently swaps values of the same type.
     */
    private fun openChildOption(
        item: ChildrenListItem,
    ) {
        onOpenChildOption.invoke(
            item.avatar,
            item.activityHistory,
            item.id,
            item.report,
            item.leaderboard,
            item.profile,
            item.subscriptionType,
        )
    }

    inner class PricingPriceInterviewViewHolder(val binding: PlanPriceBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * setContent runs on every bind and replaces the badge composition with one for the current
     * item's subscriptionType.
     */
    private fun bindPremiumStatus(binding: PlanPriceBinding, item: ChildrenListItem) {
        binding.composeFeatures.setContent {
            coreAppTheme {
                PremiumBadge(
                    subscriptionType = item.subscriptionType,
                    fontSize = 10.sp
                )
            }
        }
    }

    /**
     * Only runs when live is non-null. A null subject still passes a two-element list holding
     * nulls, and an unparsable label colour leaves the card colour unchanged.
     */
    private fun bindGradient(binding: PlanPriceBinding, item: ChildrenListItem) {
        item.live?.let { liveItem ->
            // Set gradient background from the subject's color strings
            binding.layoutYearly.background = ColorTheme
                .toDrawable(
                    listOf(
                        liveItem.subject?.color1,
                        liveItem.subject?.color2
                    ),
                    GradientDrawable.Orientation.BR_TL
                )

            // Parse and set card background color
            ColorParser.parse(liveItem.label?.color)?.let { color ->
                binding.cardYearly.setCardBackgroundColor(color)
            }
        }
    }

    private fun bindDescription(binding: PlanPriceBinding, item: ChildrenListItem) {
        // The item's languageId is passed along with both year names, and pickByLanguage picks which one
        // is shown.
        val title = LocalizedStrings
            .pickByLanguage(item.languageId, item.yearName, item.yearNameL2)
        binding.textLabel.text = title
    }
}
