package children

import b8.c_2
import kotlinx.serialization.Serializable

/**
 * Every property except live has a default, so kotlinx.serialization treats those as optional when
 * decoding. The live property is nullable but has no default, so its key must be present, even as
 * null. The subscriptionType property defaults to an empty string, not null.
 */
@Serializable
data class ChildrenModel(
    @c_2("user_slug")
    val userSlug: String = "",

    @c_2("user_name")
    val userName: String = "",

    @c_2("user_username")
    val userUsername: String = "",

    @c_2("year_name_l2")
    val yearNameL2: String? = null,

    @c_2("avatar")
    val avatar: String = "",

    @c_2("user_fullname")
    val userFullname: String = "",

    @c_2("today_score")
    val todayScore: Int? = null,

    @c_2("this_year_score")
    val thisYearScore: Int? = null,

    @c_2("year_name")
    val yearName: String? = null,

    @c_2("today_day")
    val todayDay: String? = null,

    @c_2("last_activity")
    val lastActivity: String = "",

    @c_2("is_premium")
    val isPremium: Boolean = false,

    @c_2("is_premium_lite")
    val isPremiumLite: Boolean = false,

    @c_2("is_premium_parent")
    val isPremiumParent: Boolean = false,

    @c_2("id")
    val id: Int = 0,

    @c_2("today_quiz")
    val todayQuiz: Int? = null,

    @c_2("report")
    val report: String = "",

    @c_2("leaderboard")
    val leaderboard: String = "",

    @c_2("subscription_type")
    val subscriptionType: String? = "",

    @c_2("live")
    val live: LiveChildrenItem?,

    @c_2("subscription_source")
    val subscriptionSource: String? = null,

    @c_2("profile")
    val profile: String? = null
)
