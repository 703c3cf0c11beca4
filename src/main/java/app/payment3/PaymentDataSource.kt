/*
 * Declares a coroutine-based source of payment and subscription data; every member is a suspend
 * function, so callers need a coroutine scope.
 */
package app.payment3

import app.consultant.CancellationOptionsResponse
import app.consultant.ConsultantsResponse
import app.consultant.SubscriptionPlanResponse
import app.response.Result
import app.response.SimpleMessage
import app.response.CustomError
import payment.method.update.SubscriptionUpdatePaymentMethodPostRequest
import payment.subscription.SubscriptionStripeCancelRequest
import payment.subscription.SubscriptionStripeResponse
import payment.subscription.post.SubscriptionPostRequest
import payment.subscription.post.SubscriptionPostResponse

interface PaymentDataSource {
    /**
     * Wraps the outcome in a Result whose failure type is SimpleMessage, unlike lookupLinkAccount,
     * whose failure type is CustomError.
     */
    suspend fun loadSavedPaymentMethods(): Result<ConsultantsResponse, SimpleMessage>
    suspend fun lookupLinkAccount(request: SubscriptionPostRequest): Result<SubscriptionPostResponse, CustomError>
    /**
     * Accepts a nullable origin; this and each later member return their response type directly
     * rather than inside a Result.
     */
    suspend fun getPaymentOptions(origin: String?): SubscriptionPlanResponse
    suspend fun getCustomerState(): CancellationOptionsResponse
    suspend fun getInitialConfig(): SubscriptionStripeResponse
    suspend fun updatePaymentMethod(request: SubscriptionUpdatePaymentMethodPostRequest): SimpleMessage
    suspend fun confirmPayment(request: SubscriptionStripeCancelRequest): SimpleMessage

}
