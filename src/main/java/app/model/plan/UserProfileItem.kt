/*
 * Feed row that carries a user's profile, score and subscription data; the live field is nullable
 * and may be absent.
 */
package app.model.plan

import children.LiveChildrenItem

/**
 * All fields are read-only and are set once by the constructor; the class adds no behaviour beyond
 * being a FeedItem.
 */
class UserProfileItem (
    val languageId: Int,
    val userSlug: String,
    val userName: String,
    val userNickname: String,
    val userUsername: String,
    val yearNameL2: String,
    val avatar: String,
    val activityHistory: String,
    val userFullname: String,
    val todayScore: Int,
    val thisYearScore: Int,
    val yearName: String,
    val todayDay: String,
    val lastActivity: String,
    val isPremium: Boolean,
    val isPremiumLite: Boolean,
    val id: Int,
    val todayQuiz: Int,
    val report: String,
    val leaderboard: String,
    val profile: String,
    val subscriptionType: String,
    val subscriptionLabel: String,
    val isSubscriptionEnable: Boolean,
    val live: LiveChildrenItem?,
):FeedItem
