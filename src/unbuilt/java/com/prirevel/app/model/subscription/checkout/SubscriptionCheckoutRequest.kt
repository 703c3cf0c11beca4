package com.prirevel.app.model.subscription.checkout

import p7.c_2

/**
 * Plain class: equality is by instance, and paymentMethod is never null.
 */
class SubscriptionCheckoutRequest(

    @field:c_2("payment_method")
    val paymentMethod: String
)
