/*
 * Models the reply to a subscription creation call as a subscription object and a user object.
 * Each level has defaults, so a missing JSON object yields default values. Outside code can read
 * only user and, within it, subscriptionType and onboardingPremium; every other field is private.
 */
package payment.subscription.post

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor, which Gson uses and
 * thereby keeps these defaults for absent keys.
 */
@Serializable
class SubscriptionPostResponse(
    @SerializedName("subscription")
    private val subscription: Subscription = Subscription(),
    @SerializedName("user")
    val user: User = User()
) {

    @Serializable
    class Subscription(
        @SerializedName("name")
        private val name: String = "",
        @SerializedName("id")
        private val id: Int = 0
    )

    /**
     * Text fields stay null when their key is missing, while the three onboarding counters fall
     * back to zero.
     */
    @Serializable
    class User(
        @SerializedName("id")
        private var id: Int? = null,
        @SerializedName("name")
        private var name: String? = null,
        @SerializedName("username")
        private var username: String? = null,
        @SerializedName("fullname")
        private var fullname: String? = null,
        @SerializedName("email")
        private var email: String? = null,
        @SerializedName("subscription_type")
        var subscriptionType: String? = null,
        @SerializedName("onboarding_status")
        private var onboardingStatus: String? = null,
        @SerializedName("onboarding_progress")
        private val onboardingProgress: Int = 0,
        @SerializedName("onboarding_premium")
        val onboardingPremium: Int = 0,
        @SerializedName("onboarding_max_progress")
        private val onboardingMaxProgress: Int = 0
    )
}
