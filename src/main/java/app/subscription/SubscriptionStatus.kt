/*
 * Represents a subscription as either a student or a parent variant, both exposing validity text.
 * Because the interface is sealed, a when over it covers just these two.
 */
package app.subscription

sealed interface SubscriptionStatus {
    val validUntil: String
    val validUntilTitle: String

    // Only a student account can be covered by a parent's subscription.
    val isSubscribedByParent: Boolean
        get() = this is Student && isSubscriptionByParent

    data class Student(
        val subscriptionType: String,
        val isSubscriptionByParent: Boolean,
        override val validUntil: String,
        override val validUntilTitle: String
    ) : SubscriptionStatus

    /**
     * Parent always reports isSubscribedByParent as false, since the shared getter checks for
     * Student.
     */
    data class Parent(
        val subscriptionType: String,
        val accountCount: Int,
        override val validUntil: String,
        override val validUntilTitle: String
    ) : SubscriptionStatus
}
