/*
 * Treats exactly two plan strings as premium; matching is case-sensitive.
 */
package app.certificate

fun String.isPremiumPlan(): Boolean = this == "premium" || this == "free_premium"
