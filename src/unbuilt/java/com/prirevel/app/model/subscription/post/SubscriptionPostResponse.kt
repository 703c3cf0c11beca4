package com.prirevel.app.model.subscription.post

import p7.c_2

/**
 * All three parts are non-nullable vals, so none of them can be reassigned after construction.
 */
class SubscriptionPostResponse (
    @c_2("payment_method")
    val paymentMethod: PaymentMethod,
    @c_2("subscribe")
    val subscribe: Subscribe,
    @c_2("payment_intens")
    val paymentIntens: PaymentIntent,
) {
    /**
     * The property is named objectX because object is a reserved Kotlin keyword and cannot be a
     * plain property name.
     */
    class PaymentIntent(
        @c_2("amount")
        val amount: Int,
        @c_2("amount_capturable")
        val amountCapturable: Int,
        @c_2("application")
        val application: Any,
        @c_2("application_fee_amount")
        val applicationFeeAmount: Any,
        @c_2("canceled_at")
        val canceledAt: Any,
        @c_2("capture_method")
        val captureMethod: String,
        @c_2("charges")
        val charges: Charges,
        @c_2("client_secret")
        val clientSecret: String,
        @c_2("confirmation_method")
        val confirmationMethod: String,
        @c_2("created")
        val created: Int,
        @c_2("currency")
        val currency: String,
        @c_2("customer")
        val customer: String,
        @c_2("description")
        val description: Any,
        @c_2("id")
        val id: String,
        @c_2("invoice")
        val invoice: Any,
        @c_2("last_payment_error")
        val lastPaymentError: Any,
        @c_2("livemode")
        val livemode: Boolean,
        @c_2("metadata")
        val metadata: List<Any>,
        @c_2("object")
        val objectX: String,
        @c_2("payment_method")
        val paymentMethod: Any,
        @c_2("payment_method_options")
        val paymentMethodOptions: PaymentMethodOptions,
        @c_2("payment_method_types")
        val paymentMethodTypes: List<String>,
        @c_2("review")
        val review: Any,
        @c_2("setup_future_usage")
        val setupFutureUsage: Any,
        @c_2("shipping")
        val shipping: Any,
        @c_2("source")
        val source: Any,
        @c_2("statement_descriptor")
        val statementDescriptor: Any,
        @c_2("statement_descriptor_suffix")
        val statementDescriptorSuffix: Any,
        @c_2("status")
        val status: String
    )

    /**
     * As a data class, it gets value-based equals, hashCode and a generated toString. The plain
     * classes here compare by identity instead.
     */
    data class PaymentMethodOptions(
        @c_2("card")
        val card: Card
    )

    /**
     * Its toString also prints url and every entry of data, because all constructor properties
     * feed the generated toString.
     */
    data class Charges(
        @c_2("data")
        val `data`: List<Any>,
        @c_2("has_more")
        val hasMore: Boolean,
        @c_2("object")
        val objectX: String,
        @c_2("total_count")
        val totalCount: Int,
        @c_2("url")
        val url: String
    )

    /**
     * These timestamps are Strings, while PaymentIntent.created and PaymentMethod.created are
     * Ints, so convert one form before comparing the two.
     */
    class Subscribe(
        @c_2("created_at")
        val createdAt: String,
        @c_2("ends_at")
        val endsAt: Any,
        @c_2("id")
        val id: Int,
        @c_2("name")
        val name: String,
        @c_2("quantity")
        val quantity: Int,
        @c_2("stripe_id")
        val stripeId: String,
        @c_2("stripe_plan")
        val stripePlan: String,
        @c_2("stripe_status")
        val stripeStatus: String,
        @c_2("trial_ends_at")
        val trialEndsAt: String,
        @c_2("updated_at")
        val updatedAt: String,
        @c_2("user_id")
        val userId: Int
    )

    /**
     * metadata is typed as a List, so it holds a sequence of values rather than a keyed map.
     */
    class PaymentMethod(
        @c_2("billing_details")
        val billingDetails: BillingDetails,
        @c_2("card")
        val card: Card,
        @c_2("created")
        val created: Int,
        @c_2("customer")
        val customer: String,
        @c_2("id")
        val id: String,
        @c_2("livemode")
        val livemode: Boolean,
        @c_2("metadata")
        val metadata: List<Any>,
        @c_2("object")
        val objectX: String,
        @c_2("type")
        val type: String
    )

    /**
     * Card is shared by PaymentMethod and PaymentMethodOptions, so any change here alters both.
     * last4 stays a String so leading zeros survive; as an Int, "0042" would become 42.
     */
    class Card(
        @c_2("brand")
        val brand: String,
        @c_2("checks")
        val checks: Checks,
        @c_2("exp_month")
        val expMonth: Int,
        @c_2("exp_year")
        val expYear: Int,
        @c_2("fingerprint")
        val fingerprint: String,
        @c_2("funding")
        val funding: String,
        @c_2("last4")
        val last4: String,
        @c_2("networks")
        val networks: Networks,
        @c_2("three_d_secure_usage")
        val threeDSecureUsage: ThreeDSecureUsage,
        @c_2("wallet")
        val wallet: Any
    )

    class Networks(
        @c_2("available")
        val available: List<String>,
        @c_2("preferred")
        val preferred: Any
    )

    class Checks(
        @c_2("address_line1_check")
        val addressLine1Check: Any,
        @c_2("address_postal_code_check")
        val addressPostalCodeCheck: String,
        @c_2("cvc_check")
        val cvcCheck: String
    )

    class BillingDetails(
        @c_2("address")
        val address: Address,
        @c_2("email")
        val email: Any,
        @c_2("name")
        val name: Any,
        @c_2("phone")
        val phone: Any
    )

    class Address(
        @c_2("city")
        val city: Any,
        @c_2("line1")
        val line1: Any,
        @c_2("line2")
        val line2: Any,
        @c_2("postal_code")
        val postalCode: String,
        @c_2("state")
        val state: Any
    )

    class ThreeDSecureUsage(
        @c_2("supported")
        val supported: Boolean
    )
}
