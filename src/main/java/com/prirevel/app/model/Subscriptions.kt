/*
 * Holds one subscription record that either kotlinx.serialization or Gson decodes from JSON under
 * the same snake_case keys, and that can be passed between Android components as a Parcelable.
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves null
 * instead of failing decoding.
 */
package com.prirevel.app.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Dates and amounts such as cost, after_discount and paid_amount stay as the raw JSON strings with
 * no parsing here, and properties are var so callers may change them after decoding.
 */
@Serializable
@Parcelize
class Subscriptions(

    @SerialName("item_name")
    @SerializedName("item_name")
    var item_name: String? = null,
    @SerialName("plan_type")
    @SerializedName("plan_type")
    var plan_type: String? = null,
    @SerialName("start_date")
    @SerializedName("start_date")
    var start_date: String? = null,
    @SerialName("end_date")
    @SerializedName("end_date")
    var end_date: String? = null,
    @SerialName("payment_gateway")
    @SerializedName("payment_gateway")
    var payment_gateway: String? = null,
    @SerialName("updated_at")
    @SerializedName("updated_at")
    var updated_at: String? = null,
    @SerialName("payment_status")
    @SerializedName("payment_status")
    var payment_status: String? = null,
    @SerialName("id")
    @SerializedName("id")
    var id: Int? = null,
    @SerialName("cost")
    @SerializedName("cost")
    var cost: String? = null,
    @SerialName("after_discount")
    @SerializedName("after_discount")
    var after_discount: String? = null,
    @SerialName("paid_amount")
    @SerializedName("paid_amount")
    var paid_amount: String? = null

) : Parcelable
