/*
 * Declares the Retrofit endpoints for subscriptions under api/v3/subscribe. They read Stripe
 * setup, plan info, cancellation options and consultants, and post checkouts, Stripe
 * subscriptions, cancellations and payment-method updates. Each call is a suspend function whose
 * result is wrapped in SimpleResponse, except createStripeSubscription.
 */
package payment

import app.payment.subscription.SubscriptionCheckoutRequest
import com.prirevel.app.model.subscription.checkout.SubscriptionCheckoutResponse
import app.consultant.CancellationOptionsResponse
import app.consultant.ConsultantsResponse
import app.consultant.SubscriptionPlanResponse
import app.response.CustomError
import app.network.converter.Authenticated
import payment.method.update.SubscriptionUpdatePaymentMethodPostRequest
import app.response.SimpleMessage
import app.response.SimpleResponse
import app.response.SimpleResponseCustomError
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import payment.subscription.SubscriptionStripeCancelRequest
import payment.subscription.SubscriptionStripeResponse
import payment.subscription.post.SubscriptionPostRequest
import payment.subscription.post.SubscriptionPostResponse

interface SubscribeApi {

    /**
     * The two stripe calls share a path: GET reads the setup, POST creates the subscription.
     */
    @Authenticated
    @GET("api/v3/subscribe/stripe")
    suspend fun getStripeSetup(): SimpleResponse<SubscriptionStripeResponse>

    /**
     * Retrofit leaves the origin query parameter out when origin is null.
     */
    @Authenticated
    @GET("api/v3/subscribe")
    suspend fun getSubscribeInfo(
        @Query(value = "origin") origin: String?
    ): SimpleResponse<SubscriptionPlanResponse>

    /**
     * Replies with only a SimpleMessage rather than data, like cancelStripeSubscription.
     */
    @Authenticated
    @POST("api/v3/subscribe/update-payment-method")
    suspend fun updatePaymentMethod(
        @Body postRequest: SubscriptionUpdatePaymentMethodPostRequest
    ): SimpleResponse<SimpleMessage>

    @GET("api/v3/subscribe/cancellation-options")
    suspend fun getCancellationOptions(): SimpleResponse<CancellationOptionsResponse>

    @Authenticated
    @GET("api/v3/subscribe/consultants")
    suspend fun getConsultants(): SimpleResponse<ConsultantsResponse>

    /**
     * This is the only call typed with an error body: failures come back as CustomError inside
     * SimpleResponseCustomError.
     */
    @Authenticated
    @POST("api/v3/subscribe/stripe")
    suspend fun createStripeSubscription(
        @Body postRequest: SubscriptionPostRequest
    ): SimpleResponseCustomError<SubscriptionPostResponse, CustomError>

    @Authenticated
    @POST("api/v3/subscribe/stripe/cancel")
    suspend fun cancelStripeSubscription(
        @Body postRequest: SubscriptionStripeCancelRequest
    ): SimpleResponse<SimpleMessage>

    /**
     * Posts a SubscriptionCheckoutRequest, the same request type PaymentStripeServiceImpl builds
     * from a new payment method id.
     */
    @Authenticated
    @POST("api/v3/subscribe/checkout")
    suspend fun createCheckout(
        @Body data: SubscriptionCheckoutRequest
    ): SimpleResponse<SubscriptionCheckoutResponse>
}
