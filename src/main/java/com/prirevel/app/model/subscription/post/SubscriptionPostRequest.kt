/*
 * Gson request body naming a plan by id and a payment method string.
 */
package com.prirevel.app.model.subscription.post

import com.google.gson.annotations.SerializedName

class SubscriptionPostRequest (
    @SerializedName("plan_id") val planId: Int,
    @SerializedName("payment_method") val paymentMethod: String
)
