/*
 * Pairs the two validity periods with the string each keeps in value.
 */
package com.prirevel.app.model.subscription

public enum class SubscriptionValidityType(val value: String) {
   MONTH("month"),
   YEAR("year")

}
