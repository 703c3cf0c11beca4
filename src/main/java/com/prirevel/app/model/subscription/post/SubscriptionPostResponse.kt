/*
 * Describes the JSON body returned after a subscription is posted, which Gson builds by matching
 * each @SerializedName key. The top level holds the payment method, the subscription record and
 * the payment intent, and each nested class mirrors an inner JSON object. Card is shared, reached
 * from both PaymentMethod and PaymentMethodOptions. Gson fills fields by reflection, so a missing
 * or null key leaves a property null even when its Kotlin type is non-null.
 */
package com.prirevel.app.model.subscription.post

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys, payment_intens included, must match the server's spelling exactly, or Gson leaves
 * that property null.
 */
class SubscriptionPostResponse (
    @SerializedName("payment_method")
    val paymentMethod: PaymentMethod,
    @SerializedName("subscribe")
    val subscribe: Subscribe,
    @SerializedName("payment_intens")
    val paymentIntens: PaymentIntent,
) {
    /**
     * Each Any property holds whatever Gson makes of the JSON value: null, a String, a Boolean, a
     * Double for any number, a map or a list, so callers must check the type before use. amount
     * and created are Int, so a number outside Int range makes parsing throw.
     */
    class PaymentIntent(
        @SerializedName("amount")
        val amount: Int,
        @SerializedName("amount_capturable")
        val amountCapturable: Int,
        @SerializedName("application")
        val application: Any,
        @SerializedName("application_fee_amount")
        val applicationFeeAmount: Any,
        @SerializedName("canceled_at")
        val canceledAt: Any,
        @SerializedName("capture_method")
        val captureMethod: String,
        @SerializedName("charges")
        val charges: Charges,
        @SerializedName("client_secret")
        val clientSecret: String,
        @SerializedName("confirmation_method")
        val confirmationMethod: String,
        @SerializedName("created")
        val created: Int,
        @SerializedName("currency")
        val currency: String,
        @SerializedName("customer")
        val customer: String,
        @SerializedName("description")
        val description: Any,
        @SerializedName("id")
        val id: String,
        @SerializedName("invoice")
        val invoice: Any,
        @SerializedName("last_payment_error")
        val lastPaymentError: Any,
        @SerializedName("livemode")
        val livemode: Boolean,
        @SerializedName("metadata")
        val metadata: List<Any>,
        @SerializedName("object")
        val objectX: String,
        @SerializedName("payment_method")
        val paymentMethod: Any,
        @SerializedName("payment_method_options")
        val paymentMethodOptions: PaymentMethodOptions,
        @SerializedName("payment_method_types")
        val paymentMethodTypes: List<String>,
        @SerializedName("review")
        val review: Any,
        @SerializedName("setup_future_usage")
        val setupFutureUsage: Any,
        @SerializedName("shipping")
        val shipping: Any,
        @SerializedName("source")
        val source: Any,
        @SerializedName("statement_descriptor")
        val statementDescriptor: Any,
        @SerializedName("statement_descriptor_suffix")
        val statementDescriptorSuffix: Any,
        @SerializedName("status")
        val status: String
    )

    /**
     * As a data class it gets value-based equals, hashCode and toString, while the plain classes
     * here compare by identity; card reuses the full Card shape, so keys absent here stay null.
     */
    data class PaymentMethodOptions(
        @SerializedName("card")
        val card: Card
    )

    /**
     * Each element of data is an untyped map or primitive; objectX carries the JSON key object,
     * which is a Kotlin keyword.
     */
    data class Charges(
        @SerializedName("data")
        val `data`: List<Any>,
        @SerializedName("has_more")
        val hasMore: Boolean,
        @SerializedName("object")
        val objectX: String,
        @SerializedName("total_count")
        val totalCount: Int,
        @SerializedName("url")
        val url: String
    )

    /**
     * Timestamps stay raw strings and are not parsed here; endsAt is Any, so it can hold either
     * null or a string.
     */
    class Subscribe(
        @SerializedName("created_at")
        val createdAt: String,
        @SerializedName("ends_at")
        val endsAt: Any,
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("quantity")
        val quantity: Int,
        @SerializedName("stripe_id")
        val stripeId: String,
        @SerializedName("stripe_plan")
        val stripePlan: String,
        @SerializedName("stripe_status")
        val stripeStatus: String,
        @SerializedName("trial_ends_at")
        val trialEndsAt: String,
        @SerializedName("updated_at")
        val updatedAt: String,
        @SerializedName("user_id")
        val userId: Int
    )

    /**
     * metadata is declared as a list, so its JSON value must be an array; a JSON object there
     * makes Gson throw.
     */
    class PaymentMethod(
        @SerializedName("billing_details")
        val billingDetails: BillingDetails,
        @SerializedName("card")
        val card: Card,
        @SerializedName("created")
        val created: Int,
        @SerializedName("customer")
        val customer: String,
        @SerializedName("id")
        val id: String,
        @SerializedName("livemode")
        val livemode: Boolean,
        @SerializedName("metadata")
        val metadata: List<Any>,
        @SerializedName("object")
        val objectX: String,
        @SerializedName("type")
        val type: String
    )

    /**
     * expMonth and expYear have no range check; last4 is a String, so leading zeros survive.
     */
    class Card(
        @SerializedName("brand")
        val brand: String,
        @SerializedName("checks")
        val checks: Checks,
        @SerializedName("exp_month")
        val expMonth: Int,
        @SerializedName("exp_year")
        val expYear: Int,
        @SerializedName("fingerprint")
        val fingerprint: String,
        @SerializedName("funding")
        val funding: String,
        @SerializedName("last4")
        val last4: String,
        @SerializedName("networks")
        val networks: Networks,
        @SerializedName("three_d_secure_usage")
        val threeDSecureUsage: ThreeDSecureUsage,
        @SerializedName("wallet")
        val wallet: Any
    )

    class Networks(
        @SerializedName("available")
        val available: List<String>,
        @SerializedName("preferred")
        val preferred: Any
    )

    /**
     * Only addressLine1Check is Any; the postal code and CVC results are read as Strings.
     */
    class Checks(
        @SerializedName("address_line1_check")
        val addressLine1Check: Any,
        @SerializedName("address_postal_code_check")
        val addressPostalCodeCheck: String,
        @SerializedName("cvc_check")
        val cvcCheck: String
    )

    /**
     * The contact fields are Any and accept null or any JSON value, while address is parsed into
     * Address.
     */
    class BillingDetails(
        @SerializedName("address")
        val address: Address,
        @SerializedName("email")
        val email: Any,
        @SerializedName("name")
        val name: Any,
        @SerializedName("phone")
        val phone: Any
    )

    /**
     * postalCode is the only typed field; the rest take whatever JSON value arrives.
     */
    class Address(
        @SerializedName("city")
        val city: Any,
        @SerializedName("line1")
        val line1: Any,
        @SerializedName("line2")
        val line2: Any,
        @SerializedName("postal_code")
        val postalCode: String,
        @SerializedName("state")
        val state: Any
    )

    class ThreeDSecureUsage(
        @SerializedName("supported")
        val supported: Boolean
    )
}
