package com.prirevel.app.model.payment

import b8.c_2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both parts default to null, so a body lacking either key still decodes; callers must handle each
 * being absent.
 */
@Serializable
data class PaymentInfoResponse(
    @field:c_2("payment")
    @SerialName("payment")
    val payment: Payment? = null,
    @field:c_2("subscription")
    @SerialName("subscription")
    val subscription: Subscription? = null
) {
    /**
     * Absent keys decode to empty strings; only cancel stays null, so its absence differs from an
     * empty value.
     */
    @Serializable
    data class Payment(
        @field:c_2("last4")
        @SerialName("last4")
        val last4: String = "",
        @field:c_2("expires")
        @SerialName("expires")
        val expires: String = "",
        @field:c_2("cancel")
        @SerialName("cancel")
        val cancel: String? = null,
        @field:c_2("brand")
        @SerialName("brand")
        val brand: String = "",
        @field:c_2("brand_title")
        @SerialName("brand_title")
        val brandTitle: String = ""
    )

    /**
     * Absent keys decode to null; accounts is null, not zero, when missing.
     */
    @Serializable
    data class Subscription(
        @field:c_2("valid_date")
        @SerialName("valid_date")
        val validDate: String? = null,
        @field:c_2("current_plan")
        @SerialName("current_plan")
        val currentPlan: String? = null,
        @field:c_2("valid_title")
        @SerialName("valid_title")
        val validTitle: String? = null,
        @field:c_2("subscription_type")
        @SerialName("subscription_type")
        val subscriptionType: String? = null,
        @field:c_2("accounts")
        @SerialName("accounts")
        val accounts: Int? = null,
        @field:c_2("subscription_source")
        @SerialName("subscription_source")
        val subscriptionSource: String? = null
    )
}
