/*
 * Request body whose single payment method string Gson writes under payment_method.
 */
package com.prirevel.app.model.subscription.checkout

import com.google.gson.annotations.SerializedName

class SubscriptionCheckoutRequest(

    @field:SerializedName("payment_method")
    val paymentMethod: String
)
