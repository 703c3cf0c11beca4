/*
 * Maps a JSON checkout reply onto nested read-only classes with Gson: the top-level object holds a
 * customer record and a setup intent, and each nested class mirrors one JSON object. Each
 * @field:SerializedName ties a JSON key to a backing field. Gson fills these fields by reflection
 * rather than through the constructors, so a key missing from the JSON leaves its field null even
 * where the Kotlin type is non-null. Fields typed Any receive whatever Gson builds for the JSON
 * value, such as a map, a list, a String, a Double or null.
 */
package com.prirevel.app.model.subscription.checkout

import com.google.gson.annotations.SerializedName

/**
 * Root of the reply; callers reach the setup intent's values through setupIntent and the
 * customer's id and email through customer.
 */
class SubscriptionCheckoutResponse(
    @field:SerializedName("customer") val customer: Customer,
    @field:SerializedName("setup_intent") val setupIntent: SetupIntent
) {
    /**
     * Customer record; the JSON key "object" is bound to objectX because object is a reserved word
     * in Kotlin, and sources, subscriptions and taxIds each map a nested paged collection.
     */
    class Customer(
        @field:SerializedName("address") val address: Any,
        @field:SerializedName("balance") val balance: Int,
        @field:SerializedName("created") val created: Int,
        @field:SerializedName("currency") val currency: Any,
        @field:SerializedName("default_source") val defaultSource: Any,
        @field:SerializedName("delinquent") val delinquent: Boolean,
        @field:SerializedName("description") val description: Any,
        @field:SerializedName("discount") val discount: Any,
        @field:SerializedName("email") val email: String,
        @field:SerializedName("id") val id: String,
        @field:SerializedName("invoice_settings") val invoiceSettings: InvoiceSettings,
        @field:SerializedName("livemode") val livemode: Boolean,
        @field:SerializedName("metadata") val metadata: List<Any>,
        @field:SerializedName("name") val name: Any,
        @field:SerializedName("next_invoice_sequence") val nextInvoiceSequence: Int,
        @field:SerializedName("object") val objectX: String,
        @field:SerializedName("phone") val phone: Any,
        @field:SerializedName("preferred_locales") val preferredLocales: List<Any>,
        @field:SerializedName("shipping") val shipping: Any,
        @field:SerializedName("sources") val sources: Sources,
        @field:SerializedName("subscriptions") val subscriptions: Subscriptions,
        @field:SerializedName("tax_exempt") val taxExempt: String,
        @field:SerializedName("tax_ids") val taxIds: TaxIds
    )

    /**
     * Setup intent; customer and paymentMethod are typed Any, so a string id arrives as a String
     * and a JSON null as null, while paymentMethodTypes keeps the method names as plain strings.
     */
    class SetupIntent(
        @field:SerializedName("application") val application: Any,
        @field:SerializedName("client_secret") val clientSecret: String,
        @field:SerializedName("created") val created: Int,
        @field:SerializedName("customer") val customer: Any,
        @field:SerializedName("description") val description: Any,
        @field:SerializedName("id") val id: String,
        @field:SerializedName("last_setup_error") val lastSetupError: Any,
        @field:SerializedName("latest_attempt") val latestAttempt: Any,
        @field:SerializedName("livemode") val livemode: Boolean,
        @field:SerializedName("mandate") val mandate: Any,
        @field:SerializedName("metadata") val metadata: List<Any>,
        @field:SerializedName("object") val objectX: String,
        @field:SerializedName("payment_method") val paymentMethod: Any,
        @field:SerializedName("payment_method_options") val paymentMethodOptions: PaymentMethodOptions,
        @field:SerializedName("payment_method_types") val paymentMethodTypes: List<String>,
        @field:SerializedName("single_use_mandate") val singleUseMandate: Any,
        @field:SerializedName("status") val status: String,
        @field:SerializedName("usage") val usage: String
    )

    /**
     * All three members are Any, so a null or an object is accepted without a typed shape.
     */
    class InvoiceSettings(
        @field:SerializedName("custom_fields") val customFields: Any,
        @field:SerializedName("default_payment_method") val defaultPaymentMethod: Any,
        @field:SerializedName("footer") val footer: Any
    )

    /**
     * Paged collection layout shared with Subscriptions and TaxIds: data holds the returned items
     * as untyped values, hasMore flags further items beyond them, totalCount is a number, and url
     * is kept as given.
     */
    class Sources(
        @field:SerializedName("data") val data: List<Any>,
        @field:SerializedName("has_more") val hasMore: Boolean,
        @field:SerializedName("object") val objectX: String,
        @field:SerializedName("total_count") val totalCount: Int,
        @field:SerializedName("url") val url: String
    )

    /**
     * Same field layout as Sources, kept as a separate class so each JSON key binds to its own
     * type.
     */
    class Subscriptions(
        @field:SerializedName("data") val data: List<Any>,
        @field:SerializedName("has_more") val hasMore: Boolean,
        @field:SerializedName("object") val objectX: String,
        @field:SerializedName("total_count") val totalCount: Int,
        @field:SerializedName("url") val url: String
    )

    /**
     * Same layout again for the customer's tax ids; items in data stay untyped.
     */
    class TaxIds(
        @field:SerializedName("data") val data: List<Any>,
        @field:SerializedName("has_more") val hasMore: Boolean,
        @field:SerializedName("object") val objectX: String,
        @field:SerializedName("total_count") val totalCount: Int,
        @field:SerializedName("url") val url: String
    )

    /**
     * Only the card options are mapped; Gson ignores any other keys under payment_method_options.
     */
    class PaymentMethodOptions(
        @field:SerializedName("card") val card: Card
    )

    /**
     * requestThreeDSecure is kept as the raw string from the JSON rather than an enum, so any
     * value the server sends is accepted.
     */
    class Card(
        @field:SerializedName("request_three_d_secure") val requestThreeDSecure: String
    )
}
