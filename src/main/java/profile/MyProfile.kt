/*
 * Holds a user's profile as one data class that both kotlinx.serialization and Gson can map to and
 * from the same snake_case JSON keys, since each property carries matching @SerialName and
 * @SerializedName names. Nested state, city and school objects sit beside their numeric ids, and
 * every property has a default value, so a partial payload still builds an instance. Only cityId,
 * schoolId and stateId are var; the rest are fixed once decoded or constructed.
 */
package profile

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import state.CityModel as City
import state.StateModel as State
import school.SchoolModel

@Serializable
@SerialName("com.example.app.user.service.network.model.my_profile.MyProfile")
data class MyProfile(
    @SerialName("address")
    @SerializedName("address")
    val address: String? = null,
    @SerialName("apply_passcode_count")
    @SerializedName("apply_passcode_count")
    val applyPasscodeCount: Int = 0,
    @SerialName("city_id")
    @SerializedName("city_id")
    var cityId: Int = 0,
    @SerialName("country_id")
    @SerializedName("country_id")
    val countryId: Int = 0,
    @SerialName("created_at")
    @SerializedName("created_at")
    val createdAt: String = "",
    @SerialName("device_id")
    @SerializedName("device_id")
    val deviceId: String = "",
    @SerialName("dob")
    @SerializedName("dob")
    val dob: String? = null,
    @SerialName("email")
    @SerializedName("email")
    val email: String? = null,
    @SerialName("fullname")
    @SerializedName("fullname")
    val fullname: String? = null,
    @SerialName("gender")
    @SerializedName("gender")
    val gender: String = "",
    @SerialName("id")
    @SerializedName("id")
    val id: Int=0,
    @SerialName("image")
    @SerializedName("image")
    val image: String = "",
    @SerialName("language_id")
    @SerializedName("language_id")
    val languageId: Int = 0,
    @SerialName("login_enabled")
    @SerializedName("login_enabled")
    val loginEnabled: Int = 0,
    @SerialName("name")
    @SerializedName("name")
    val name: String? = null,
    @SerialName("phone")
    @SerializedName("phone")
    val phone: String? = null,
    @SerialName("role_id")
    @SerializedName("role_id")
    val roleId: Int = 0,
    @SerialName("postcode")
    @SerializedName("postcode")
    val postcode: String? = null,
    @SerialName("school_id")
    @SerializedName("school_id")
    var schoolId: Int = 0,
    @SerialName("slug")
    @SerializedName("slug")
    val slug: String = "",
    @SerialName("state_id")
    @SerializedName("state_id")
    var stateId: Int = 0,
    @SerialName("stripe_active")
    @SerializedName("stripe_active")
    val stripeActive: Int = 0,
    @SerialName("subscription_ends_at")
    @SerializedName("subscription_ends_at")
    val subscriptionEndsAt: String = "",
    @SerialName("is_premium")
    @SerializedName("is_premium")
    val isPremium: Boolean? = null,
    @SerialName("activation_code")
    @SerializedName("activation_code")
    val activationCode: String? = null,
    @SerialName("updated_at")
    @SerializedName("updated_at")
    val updatedAt: String = "",
    @SerialName("username")
    @SerializedName("username")
    val username: String? = null,
    @SerialName("year_id")
    @SerializedName("year_id")
    val yearId: Int = 0,
    @SerialName("state")
    @SerializedName("state")
    val state: State? = null,
    @SerialName("city")
    @SerializedName("city")
    val city: City? = null,
    @SerialName("school")
    @SerializedName("school")
    val school: SchoolModel? = null,
    @SerialName("email_notification")
    @SerializedName("email_notification")
    val emailNotification: Boolean = false,
    @SerialName("notification_day")
    @SerializedName("notification_day")
    val notificationDay: String = "",
    @SerialName("onboarding_status")
    @SerializedName("onboarding_status")
    val onboardingStatus: String = "",
    @SerialName("onboarding_max_progress")
    @SerializedName("onboarding_max_progress")
    val onboardingMaxProgress: Int = 0,
)
