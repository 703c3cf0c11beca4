/*
 * Adapts SubscribeApi requests to the PaymentDataSource contract, with each method wrapping
 * exactly one API call in a CoreRepository helper. Most methods pass the helper's Result through
 * getOrThrow so callers receive the bare response. Two methods return the Result itself, leaving
 * the error branch to the caller. The class adds no state of its own beyond the injected API.
 */
package app.compose

import javax.inject.Inject

import payment.SubscribeApi
import app.network5.CoreRepository
import app.network5.getOrThrow
import app.consultant.CancellationOptionsResponse
import app.consultant.ConsultantsResponse
import app.consultant.SubscriptionPlanResponse
import app.payment.subscription.SubscriptionCheckoutRequest
import com.prirevel.app.model.subscription.checkout.SubscriptionCheckoutResponse
import app.payment3.PaymentDataSource
import app.response.CustomError
import app.response.Result
import app.response.SimpleMessage
import payment.method.update.SubscriptionUpdatePaymentMethodPostRequest
import payment.subscription.SubscriptionStripeCancelRequest
import payment.subscription.SubscriptionStripeResponse
import payment.subscription.post.SubscriptionPostRequest
import payment.subscription.post.SubscriptionPostResponse

class SubscribeRepositoryImpl @Inject constructor (
    private val subscribeApiService: SubscribeApi
) : CoreRepository(), PaymentDataSource {

    /**
     * Sends the request body to the Stripe cancel-subscription endpoint and returns the unwrapped
     * SimpleMessage.
     */
    override suspend fun confirmPayment(requestBody: SubscriptionStripeCancelRequest): SimpleMessage {
        return safeApiCall {
            subscribeApiService.cancelStripeSubscription(
                requestBody
            )
        }.getOrThrow()
    }

    /**
     * Has no override, so it is not part of PaymentDataSource; only callers holding this concrete
     * type can create a checkout.
     */
    suspend fun postCheckout(requestBody: SubscriptionCheckoutRequest): SubscriptionCheckoutResponse {
        return safeApiCall {
            subscribeApiService.createCheckout(
                requestBody
            )
        }.getOrThrow()
    }

    override suspend fun getInitialConfig(): SubscriptionStripeResponse {
        return safeApiCall {
            subscribeApiService.getStripeSetup()
        }.getOrThrow()
    }

    /**
     * planId is forwarded unchanged, including null, so handling of a missing plan rests with
     * SubscribeApi.
     */
    override suspend fun getPaymentOptions(planId: String?): SubscriptionPlanResponse {
        return safeApiCall {
            subscribeApiService.getSubscribeInfo(
                planId
            )
        }.getOrThrow()
    }

    override suspend fun updatePaymentMethod(requestBody: SubscriptionUpdatePaymentMethodPostRequest): SimpleMessage {
        return safeApiCall {
            subscribeApiService.updatePaymentMethod(
                requestBody
            )
        }.getOrThrow()
    }

    /**
     * Returns the unwrapped cancellation-options response from the API.
     */
    override suspend fun getCustomerState(): CancellationOptionsResponse {
        return safeApiCall {
            subscribeApiService.getCancellationOptions(
            )
        }.getOrThrow()
    }


    /**
     * Skips getOrThrow and returns the safeApiCall Result with SimpleMessage as its error type, so
     * the caller handles failure.
     */
    override suspend fun loadSavedPaymentMethods(): Result<ConsultantsResponse, SimpleMessage> {
        return safeApiCall {
            subscribeApiService.getConsultants()
        }
    }

    override suspend fun lookupLinkAccount(
        request: SubscriptionPostRequest
    ): Result<SubscriptionPostResponse, CustomError> {
        // Uses the helper that takes an error class, so a failure arrives in the Result as
        // CustomError rather than SimpleMessage.
        return simpleCustomErrorSafeApiCall({
            subscribeApiService.createStripeSubscription(request)
        }, CustomError::class)
    }
}
