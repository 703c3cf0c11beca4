/*
 * Turns subscription plan bundles from the server response into view models: selectable package
 * rows, premium plan cards and subject items. Each method is independent, and the only shared
 * state is the injected resource provider, which supplies the premium colour and the per-period
 * labels. Packages are chosen by comparing their type string with the caller's packagesType, so
 * the same response can yield monthly or yearly views.
 */
package app.bundle.mapper

import javax.inject.Inject

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.bundle.model.RadioItemViewModel
import app.consultant.BillingPeriod
import app.consultant.SubscriptionPlanResponse
import app.premium2.PremiumPlan
import app.resources.ResourceProvider
import app.resources2.StringIds
import app.resources2.ViewIds
import platform.model.SubjectItem

class BundleMapper @Inject constructor(private val resourceService: ResourceProvider) {

    /**
     * Packages from all bundles are flattened in input order, and each row is tagged with its
     * bundle's serial and starts unchecked; a bundle with null packages adds nothing. The billing
     * period is the constant whose toString matches the package type, ignoring case, or MONTH if
     * none does. Amount tiers are sorted ascending by tier.
     */
    fun mapPackages(bundles: List<SubscriptionPlanResponse.Bundle>, packagesType: String): List<RadioItemViewModel> {
        val viewModels = mutableListOf<RadioItemViewModel>()
        bundles.forEach { bundle ->
            viewModels.addAll(bundle.packages
                    ?.filter { it.type == packagesType }
                    ?.map {
                        RadioItemViewModel(
                            it.id,
                            bundle.serial,
                            it.subscriptionId,
                            it.title,
                            it.currencySymbol,
                            it.description,
                            BillingPeriod.values().firstOrNull { billingPeriod -> billingPeriod.toString().equals(it.type, true) } ?: BillingPeriod.MONTH,
                            it.amount,
                            it.amountStriketrough,
                            it.amountTier
                                ?.map { RadioItemViewModel.AmountTier(it.key, it.value) }
                                ?.sortedWith(EntryKeyComparator()) ?: emptyList(),
                            it.payment,
                            false,
                            it.isLite
                        )
                    }
                    ?: emptyList()
            )
        }
        return viewModels
    }

    fun mapSubscriptions(bundles: List<SubscriptionPlanResponse.Bundle>, packagesType: String): List<PremiumPlan> {
        // Bundles without details are dropped. If no package matches packagesType, the amount,
        // currency and period label all become empty strings.
        return bundles.mapNotNull { bundle ->
            bundle.details?.let { details ->
                val badge = details.title?.let { PremiumPlan.FeaturedBadge(it, details.description) }
                val packageValue = bundle.packages?.find { it.type == packagesType }
                val color = if (bundle.serial == "premium")
                    resourceService.getColor(ViewIds.premiumColor) else Color(121, 206, 186, 255).toArgb()
                // For example, a matching package whose type equals the YEAR value gets the
                // per-year string, and any other type gets an empty string.
                val timePeriod =
                    if (packageValue?.type == BillingPeriod.MONTH.value)
                        resourceService.getString(StringIds.perMonth)
                    else if (packageValue?.type == BillingPeriod.YEAR.value)
                        resourceService.getString(StringIds.perYear) else ""
                PremiumPlan(
                    details.image ?: "",
                    // Whole amounts are shown without the trailing ".0"
                    packageValue?.amount?.toString()?.removeSuffix(".0") ?: "",
                    packageValue?.currencySymbol ?: "",
                    timePeriod,
                    details.benefits?.map { PremiumPlan.Benefit(it.title, color) } ?: emptyList(),
                    badge,
                    details.isMostPopular
                )
            }
        }
    }

    fun mapItems(response: List<SubscriptionPlanResponse.Subscription>): List<SubjectItem> {
        // Produces one unchecked item per subscription, keeping input order.
        return response.map { SubjectItem(it.payment, it.name, false) }
    }

    /**
     * Orders amount tiers ascending by their tier value, using compareValues.
     */
    internal class EntryKeyComparator : Comparator<RadioItemViewModel.AmountTier> {
        override fun compare(o1: RadioItemViewModel.AmountTier, o2: RadioItemViewModel.AmountTier) = compareValues(o1.tier, o2.tier)
    }
}
