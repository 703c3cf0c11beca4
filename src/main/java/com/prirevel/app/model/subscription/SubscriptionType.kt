/*
 * Pairs the two subscription kinds with the string each keeps in value.
 */
package com.prirevel.app.model.subscription

public enum class SubscriptionType(val value: String) {
    FREE("free"),
    PAID("paid")

}
