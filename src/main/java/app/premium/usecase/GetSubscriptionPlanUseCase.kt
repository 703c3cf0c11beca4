/*
 * Loads payment options from PaymentDataSource and maps them into the renewal methods, package
 * radio items, premium plans and currency symbol that SubscriptionPlans carries. invoke gets the
 * response through getRepositoryOrCache, which calls the data source only while cachedPlan is
 * null. createSubscriptionPlan then maps the response on the Default dispatcher, using a period
 * string chosen by isYearly.
 */
package app.premium.usecase

import javax.inject.Inject

import app.bundle.mapper.BundleMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.bundle.model.RadioItemViewModel
import app.premium2.PremiumPlan
import platform.model.SubjectItem
import app.payment3.PaymentDataSource
import app.consultant.SubscriptionPlanResponse
import app.util2.supervisedAsync

class GetSubscriptionPlanUseCase @Inject constructor(
    private val premiumSubscriptionDataBridge: BundleMapper,
    private val subscribeRepository: PaymentDataSource,
) {

    /**
     * Set by the first completed fetch and reused for every later call on this instance, so origin
     * has no effect once it is filled.
     */
    private var cachedPlan: SubscriptionPlanResponse? = null

    suspend operator fun invoke(
        isYearly: Boolean,
        origin: String?
    ) : SubscriptionPlans {
        val subscriptionPlan = getRepositoryOrCache(origin)
        return createSubscriptionPlan(subscriptionPlan, isYearly)
    }

    private suspend fun getRepositoryOrCache(origin: String?): SubscriptionPlanResponse {
        // Runs the fetch on the IO dispatcher and awaits it. A thrown error skips the also block,
        // so the cache stays empty for the next call.
        return cachedPlan ?: supervisedAsync(Dispatchers.IO) {
            subscribeRepository.getPaymentOptions(origin)
        }.await().also { cachedPlan = it }
    }

    private suspend fun createSubscriptionPlan(
        subscriptionPlan: SubscriptionPlanResponse,
        isYearly: Boolean
    ) : SubscriptionPlans {
        // For example, isYearly = true passes "year" to both mapPackages and mapSubscriptions.
        val period = if (isYearly) "year" else "month"
        // Takes the symbol from the first package of the first bundle, and falls back to "RM" when
        // there are no bundles or no packages.
        val currencySymbol = subscriptionPlan.bundles.firstOrNull()?.packages
            ?.firstOrNull()?.currencySymbol ?: "RM"
        return withContext(Dispatchers.Default) {
            // mapItems must return at least one item, because first() throws on an empty list.
            val renewalMethods = premiumSubscriptionDataBridge.mapItems(subscriptionPlan.subscriptions)
            // The first renewal method starts out selected
            renewalMethods.first().isChecked = true
            val premiumPlanPayments = premiumSubscriptionDataBridge.mapPackages(subscriptionPlan.bundles, period)
            val premiumPlans = premiumSubscriptionDataBridge.mapSubscriptions(subscriptionPlan.bundles, period)
            SubscriptionPlans(renewalMethods, premiumPlanPayments, premiumPlans, currencySymbol)
        }
    }

    class SubscriptionPlans(
        val renewalMethod: List<SubjectItem>,
        val premiumPlanPayment: List<RadioItemViewModel>,
        val premiumPlans: List<PremiumPlan>,
        val currencySymbol: String
    )
}
