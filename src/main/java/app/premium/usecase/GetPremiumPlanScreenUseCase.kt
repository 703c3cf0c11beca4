/*
 * Builds the data for the premium plan screen from three sources: the payment config, the parent's
 * children list and the subscription plan for the chosen billing period. The two repository
 * requests are started on the IO dispatcher before the plan lookup, and both are awaited only when
 * the Result is built.
 */
package app.premium.usecase

import javax.inject.Inject

import app.network5.getOrThrow
import app.parent.api.ParentRepository
import children.ChildrenModel
import app.payment3.PaymentDataSource
import app.util2.safeAwait
import app.util2.supervisedAsync
import kotlinx.coroutines.Dispatchers
import payment.subscription.SubscriptionStripeResponse

class GetPremiumPlanScreenUseCase @Inject constructor(
    private val subscribeRepository: PaymentDataSource,
    private val parentRepository: ParentRepository,
    private val getSubscriptionPlanUseCase: GetSubscriptionPlanUseCase
) {
    class Result(
        val subscriptionPlan: GetSubscriptionPlanUseCase.SubscriptionPlans,
        val stripe: SubscriptionStripeResponse,
        val children: List<ChildrenModel>,
    )

    suspend operator fun invoke(isYearly: Boolean, originId: String?): Result {
        val stripe = supervisedAsync(Dispatchers.IO) {
            subscribeRepository.getInitialConfig()
        }
        val children = supervisedAsync(Dispatchers.IO) {
            parentRepository.getChildrenList().getOrThrow()
        }
        /**
         * Runs in the calling coroutine while the two requests above are already started.
         */
        val subscriptionPlan = getSubscriptionPlanUseCase.invoke(isYearly, originId)
        /**
         * A failure of the payment config surfaces through await, while a null from safeAwait on
         * the children request falls back to an empty list.
         */
        return Result(
            subscriptionPlan = subscriptionPlan,
            stripe = stripe.await(),
            children = children.safeAwait() ?: emptyList()
        )
    }
}
