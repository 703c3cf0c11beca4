/*
 * Describes one payment record (amount, currency, item, gateway, status fields, three dates and an
 * optional download value), mapped to snake_case JSON keys for both kotlinx.serialization and
 * Gson. Under kotlinx.serialization the three dates go through StrictDateSerializer; Gson ignores
 * that annotation and uses its own Date handling.
 */
package com.prirevel.app.model.payment

import com.google.gson.annotations.SerializedName
import app.date.StrictDateSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * Every property has a default, so kotlinx.serialization can decode a payload that lacks any of
 * these keys. A missing date becomes the moment the object is built, not a server value, and only
 * download may be null.
 */
@Serializable
data class PaymentHistoryModel(
    @SerialName("amount")
    @SerializedName("amount")
    val amount: Double = 0.0,
    @SerialName("currency")
    @SerializedName("currency")
    val currency: String = "",
    @SerialName("end_date")
    @SerializedName("end_date")
    @Serializable(with = StrictDateSerializer::class)
    val endDate: Date = Date(),
    @SerialName("id")
    @SerializedName("id")
    val id: Int = 0,
    @SerialName("item_name")
    @SerializedName("item_name")
    val itemName: String = "",
    @SerialName("payment_gateway")
    @SerializedName("payment_gateway")
    val paymentGateway: String = "",
    @SerialName("payment_status")
    @SerializedName("payment_status")
    val paymentStatus: String = "",
    @SerialName("purchase_date")
    @SerializedName("purchase_date")
    @Serializable(with = StrictDateSerializer::class)
    val purchaseDate: Date = Date(),
    @SerialName("start_date")
    @SerializedName("start_date")
    @Serializable(with = StrictDateSerializer::class)
    val startDate: Date = Date(),
    @SerialName("status")
    @SerializedName("status")
    val status: Int = 0,
    @SerialName("status_color")
    @SerializedName("status_color")
    val statusColor: String = "",
    @SerialName("download")
    @SerializedName("download")
    val download: String? = null
)
