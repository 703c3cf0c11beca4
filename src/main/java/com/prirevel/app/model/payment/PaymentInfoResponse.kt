/*
 * Models a payment-info JSON payload with two optional parts, saved card details and subscription
 * state. Each property carries both a Gson field annotation and a kotlinx.serialization name, so
 * either library maps the same snake_case keys onto the camelCase properties.
 */
package com.prirevel.app.model.payment

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both parts default to null, so with kotlinx.serialization a payload missing either key still
 * decodes and callers must null-check each part.
 */
@Serializable
data class PaymentInfoResponse(
    @field:SerializedName("payment")
    @SerialName("payment")
    val payment: Payment? = null,
    @field:SerializedName("subscription")
    @SerialName("subscription")
    val subscription: Subscription? = null
) {
    /**
     * Card fields default to empty strings except cancel, which stays null when its key is absent.
     */
    @Serializable
    data class Payment(
        @field:SerializedName("last4")
        @SerialName("last4")
        val last4: String = "",
        @field:SerializedName("expires")
        @SerialName("expires")
        val expires: String = "",
        @field:SerializedName("cancel")
        @SerialName("cancel")
        val cancel: String? = null,
        @field:SerializedName("brand")
        @SerialName("brand")
        val brand: String = "",
        @field:SerializedName("brand_title")
        @SerialName("brand_title")
        val brandTitle: String = ""
    )

    /**
     * Every subscription field, including the integer accounts count, is nullable and defaults to
     * null.
     */
    @Serializable
    data class Subscription(
        @field:SerializedName("valid_date")
        @SerialName("valid_date")
        val validDate: String? = null,
        @field:SerializedName("current_plan")
        @SerialName("current_plan")
        val currentPlan: String? = null,
        @field:SerializedName("valid_title")
        @SerialName("valid_title")
        val validTitle: String? = null,
        @field:SerializedName("subscription_type")
        @SerialName("subscription_type")
        val subscriptionType: String? = null,
        @field:SerializedName("accounts")
        @SerialName("accounts")
        val accounts: Int? = null,
        @field:SerializedName("subscription_source")
        @SerialName("subscription_source")
        val subscriptionSource: String? = null
    )
}
