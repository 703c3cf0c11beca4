package com.prirevel.app.model.subscription.checkout

import p7.c_2

/**
 * Holds the customer and setup intent together. Both are constructor parameters with no defaults,
 * so every instance carries both.
 */
class SubscriptionCheckoutResponse(
    @field:c_2("customer") val customer: Customer,
    @field:c_2("setup_intent") val setupIntent: SetupIntent
) {
    /**
     * The property for the "object" key is named objectX here and in the nested classes because
     * object is a reserved Kotlin keyword.
     */
    class Customer(
        @field:c_2("address") val address: Any,
        @field:c_2("balance") val balance: Int,
        @field:c_2("created") val created: Int,
        @field:c_2("currency") val currency: Any,
        @field:c_2("default_source") val defaultSource: Any,
        @field:c_2("delinquent") val delinquent: Boolean,
        @field:c_2("description") val description: Any,
        @field:c_2("discount") val discount: Any,
        @field:c_2("email") val email: String,
        @field:c_2("id") val id: String,
        @field:c_2("invoice_settings") val invoiceSettings: InvoiceSettings,
        @field:c_2("livemode") val livemode: Boolean,
        @field:c_2("metadata") val metadata: List<Any>,
        @field:c_2("name") val name: Any,
        @field:c_2("next_invoice_sequence") val nextInvoiceSequence: Int,
        @field:c_2("object") val objectX: String,
        @field:c_2("phone") val phone: Any,
        @field:c_2("preferred_locales") val preferredLocales: List<Any>,
        @field:c_2("shipping") val shipping: Any,
        @field:c_2("sources") val sources: Sources,
        @field:c_2("subscriptions") val subscriptions: Subscriptions,
        @field:c_2("tax_exempt") val taxExempt: String,
        @field:c_2("tax_ids") val taxIds: TaxIds
    )

    /**
     * created is a 32-bit Int here and in Customer, so it can hold values up to 2147483647.
     */
    class SetupIntent(
        @field:c_2("application") val application: Any,
        @field:c_2("client_secret") val clientSecret: String,
        @field:c_2("created") val created: Int,
        @field:c_2("customer") val customer: Any,
        @field:c_2("description") val description: Any,
        @field:c_2("id") val id: String,
        @field:c_2("last_setup_error") val lastSetupError: Any,
        @field:c_2("latest_attempt") val latestAttempt: Any,
        @field:c_2("livemode") val livemode: Boolean,
        @field:c_2("mandate") val mandate: Any,
        @field:c_2("metadata") val metadata: List<Any>,
        @field:c_2("object") val objectX: String,
        @field:c_2("payment_method") val paymentMethod: Any,
        @field:c_2("payment_method_options") val paymentMethodOptions: PaymentMethodOptions,
        @field:c_2("payment_method_types") val paymentMethodTypes: List<String>,
        @field:c_2("single_use_mandate") val singleUseMandate: Any,
        @field:c_2("status") val status: String,
        @field:c_2("usage") val usage: String
    )

    class InvoiceSettings(
        @field:c_2("custom_fields") val customFields: Any,
        @field:c_2("default_payment_method") val defaultPaymentMethod: Any,
        @field:c_2("footer") val footer: Any
    )

    /**
     * Sources, Subscriptions and TaxIds have identical fields but are separate types, so a change
     * to one list shape must be repeated in the other two.
     */
    class Sources(
        @field:c_2("data") val data: List<Any>,
        @field:c_2("has_more") val hasMore: Boolean,
        @field:c_2("object") val objectX: String,
        @field:c_2("total_count") val totalCount: Int,
        @field:c_2("url") val url: String
    )

    class Subscriptions(
        @field:c_2("data") val data: List<Any>,
        @field:c_2("has_more") val hasMore: Boolean,
        @field:c_2("object") val objectX: String,
        @field:c_2("total_count") val totalCount: Int,
        @field:c_2("url") val url: String
    )

    class TaxIds(
        @field:c_2("data") val data: List<Any>,
        @field:c_2("has_more") val hasMore: Boolean,
        @field:c_2("object") val objectX: String,
        @field:c_2("total_count") val totalCount: Int,
        @field:c_2("url") val url: String
    )

    /**
     * Only the card key has a property here, so other keys under these options are not
     * represented.
     */
    class PaymentMethodOptions(
        @field:c_2("card") val card: Card
    )

    /**
     * requestThreeDSecure is a plain String, so nothing here limits it to a fixed set of values.
     */
    class Card(
        @field:c_2("request_three_d_secure") val requestThreeDSecure: String
    )
}
