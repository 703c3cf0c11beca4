package com.prirevel.app.model.subscription.post

import p7.c_2

/**
 * Neither field has a default, so every request must supply both a plan id and a payment method.
 */
class SubscriptionPostRequest (
    @c_2("plan_id") val planId: Int,
    @c_2("payment_method") val paymentMethod: String
)
