/*
 * Holds one child account decoded from JSON, with each snake_case key mapped to a camelCase
 * property. Most properties have defaults, so a missing key decodes as an empty string, zero,
 * false or null.
 */
package com.prirevel.app.model.children

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only live has no default, so under default Json settings its key must be present, though its
 * value may be null. For subscriptionType, a missing key gives "" but an explicit JSON null gives
 * null.
 */
@Serializable
data class ChildrenModel(
    @SerialName("user_slug")
    val userSlug: String = "",
    @SerialName("user_name")
    val userName: String = "",
    @SerialName("user_username")
    val userUsername: String = "",
    @SerialName("year_name_l2")
    val yearNameL2: String? = null,
    @SerialName("avatar")
    val avatar: String = "",
    @SerialName("user_fullname")
    val userFullname: String = "",
    @SerialName("today_score")
    val todayScore: Int? = null,
    @SerialName("this_year_score")
    val thisYearScore: Int? = null,
    @SerialName("year_name")
    val yearName: String? = null,
    @SerialName("today_day")
    val todayDay: String? = null,
    @SerialName("last_activity")
    val lastActivity: String = "",
    @SerialName("is_premium")
    val isPremium: Boolean = false,
    @SerialName("is_premium_lite")
    val isPremiumLite: Boolean = false,
    @SerialName("is_premium_parent")
    val isPremiumParent: Boolean = false,
    @SerialName("id")
    val id: Int = 0,
    @SerialName("today_quiz")
    val todayQuiz: Int? = null,
    @SerialName("report")
    val report: String = "",
    @SerialName("leaderboard")
    val leaderboard: String = "",
    @SerialName("subscription_type")
    val subscriptionType: String? = "",
    @SerialName("live")
    val live: LiveChildrenItem?,
    @SerialName("subscription_source")
    val subscriptionSource: String? = null,
    @SerialName("profile")
    val profile: String? = null
){
    /**
     * These are plain string constants rather than an enum, so subscriptionSource stays a String
     * and any other value, or null, still decodes.
     */
    object SubscriptionSource {
        const val STUDENT = "student"
        const val PARENT = "parent"
    }
}
