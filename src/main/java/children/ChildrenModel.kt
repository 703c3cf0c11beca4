/*
 * Holds one child's profile, scores, premium flags and subscription details as an immutable value
 * with no behavior of its own. Gson reads each property from the snake_case JSON key named in its
 * annotation, and the class is also marked for kotlinx serialization. Every property except live
 * has a default, so callers constructing it in code must pass live explicitly, though null is
 * accepted.
 */
package children

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Scores and quiz counts are nullable, so null separates a missing value from a real zero, while
 * text fields default to empty strings.
 */
@Serializable
data class ChildrenModel(
    @SerializedName("user_slug")
    val userSlug: String = "",

    @SerializedName("user_name")
    val userName: String = "",

    @SerializedName("user_username")
    val userUsername: String = "",

    @SerializedName("year_name_l2")
    val yearNameL2: String? = null,

    @SerializedName("avatar")
    val avatar: String = "",

    @SerializedName("user_fullname")
    val userFullname: String = "",

    @SerializedName("today_score")
    val todayScore: Int? = null,

    @SerializedName("this_year_score")
    val thisYearScore: Int? = null,

    @SerializedName("year_name")
    val yearName: String? = null,

    @SerializedName("today_day")
    val todayDay: String? = null,

    @SerializedName("last_activity")
    val lastActivity: String = "",

    @SerializedName("is_premium")
    val isPremium: Boolean = false,

    @SerializedName("is_premium_lite")
    val isPremiumLite: Boolean = false,

    @SerializedName("is_premium_parent")
    val isPremiumParent: Boolean = false,

    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("today_quiz")
    val todayQuiz: Int? = null,

    @SerializedName("report")
    val report: String = "",

    @SerializedName("leaderboard")
    val leaderboard: String = "",

    @SerializedName("subscription_type")
    val subscriptionType: String? = "",

    @SerializedName("live")
    val live: LiveChildrenItem?,

    @SerializedName("subscription_source")
    val subscriptionSource: String? = null,

    @SerializedName("profile")
    val profile: String? = null
)
