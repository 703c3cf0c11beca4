/*
 * Holds a quiz widget's state as one tree of data classes that both Gson and kotlinx.serialization
 * can read, since every property carries matching SerializedName and SerialName keys. The
 * top-level model groups experience, lives, per-day streak entries, streak totals, the user's goal
 * and subscription info. Every property has a default, so under kotlinx.serialization a missing
 * key yields a zero, empty or null value. Only the two Date fields go through
 * StrictDateSerializer, and that only applies to kotlinx.serialization, not to Gson.
 */
package com.prirevel.app.model.quiz.widget

import com.google.gson.annotations.SerializedName
import app.date.StrictDateSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
data class QuizWidgetModel(
    @SerializedName("experience")
    @SerialName("experience")
    val experience: Experience = Experience(),
    @SerializedName("lives")
    @SerialName("lives")
    val lives: Lives = Lives(),
    @SerializedName("streaks")
    @SerialName("streaks")
    val streaks: List<Streak> = emptyList(),
    @SerializedName("total_streak")
    @SerialName("total_streak")
    val totalStreak: TotalStreak = TotalStreak(),
    @SerializedName("user_goal")
    @SerialName("user_goal")
    val userGoal: UserGoal = UserGoal(),
    @SerializedName("subscription_info")
    @SerialName("subscription_info")
    val subscriptionInfo: SubscriptionInfo = SubscriptionInfo(),
) {

    /**
     * expiredAtTime defaults to the moment the object is built, so a payload without it reads as
     * expiring now rather than never.
     */
    @Serializable
    data class Experience(
        @SerializedName("expired_at")
        @SerialName("expired_at")
        val expiredAt: String = "",
        @SerializedName("expired_at_time")
        @Serializable(with = StrictDateSerializer::class)
        @SerialName("expired_at_time")
        val expiredAtTime: Date = Date(),
        @SerializedName("total")
        @SerialName("total")
        val total: Int = 0
    )

    /**
     * lastUpdateTime is nullable with no fallback date. total and regenerationTime are var, so
     * they can be changed in place while every other field in the model stays read-only.
     */
    @Serializable
    data class Lives(
        @SerializedName("last_update_time")
        @Serializable(with = StrictDateSerializer::class)
        @SerialName("last_update_time")
        val lastUpdateTime: Date? = null,
        @SerializedName("total")
        @SerialName("total")
        var total: Int = 0,
        @SerializedName("regeneration_time")
        @SerialName("regeneration_time")
        var regenerationTime: Long = 0L
    )

    /**
     * The streaks list holds one entry per day. The streak flag marks whether that day counted.
     */
    @Serializable
    data class Streak(
        @SerializedName("day")
        @SerialName("day")
        val day: String = "",
        @SerializedName("day_first_char")
        @SerialName("day_first_char")
        val dayFirstChar: String = "",
        @SerializedName("streak")
        @SerialName("streak")
        val streak: Boolean = false
    )

    @Serializable
    data class TotalStreak(
        @SerializedName("current")
        @SerialName("current")
        val current: Int = 0,
        @SerializedName("longest")
        @SerialName("longest")
        val longest: Int = 0
    )

    /**
     * The date-like fields here (createdAt, goalDate, updatedAt) stay raw strings and are never
     * parsed. The same goes for correctPercentage.
     */
    @Serializable
    data class UserGoal(
        @SerializedName("correct_percentage")
        @SerialName("correct_percentage")
        val correctPercentage: String = "",
        @SerializedName("created_at")
        @SerialName("created_at")
        val createdAt: String = "",
        @SerializedName("current_streak")
        @SerialName("current_streak")
        val currentStreak: Int = 0,
        @SerializedName("goal_date")
        @SerialName("goal_date")
        val goalDate: String = "",
        @SerializedName("goal_id")
        @SerialName("goal_id")
        val goalId: Int = 0,
        @SerializedName("goal_target")
        @SerialName("goal_target")
        val goalTarget: Int = 0,
        @SerializedName("id")
        @SerialName("id")
        val id: Int = 0,
        @SerializedName("longest_streak")
        @SerialName("longest_streak")
        val longestStreak: Int = 0,
        @SerializedName("this_year_score")
        @SerialName("this_year_score")
        val thisYearScore: Int = 0,
        @SerializedName("today_quiz")
        @SerialName("today_quiz")
        val todayQuiz: Int = 0,
        @SerializedName("today_score")
        @SerialName("today_score")
        val todayScore: Int = 0,
        @SerializedName("total_quiz")
        @SerialName("total_quiz")
        val totalQuiz: Int = 0,
        @SerializedName("updated_at")
        @SerialName("updated_at")
        val updatedAt: String = "",
        @SerializedName("user_id")
        @SerialName("user_id")
        val userId: Int = 0
    )

    /**
     * color is nullable while title and imageUrl default to empty strings, so callers must handle
     * a missing color separately.
     */
    @Serializable
    data class SubscriptionInfo(
        @SerializedName("title")
        @SerialName("title")
        val title: String = "",
        @SerializedName("color")
        @SerialName("color")
        val color: String? = null,
        @SerializedName("image_url")
        @SerialName("image_url")
        val imageUrl: String = ""
    )
}

/**
 * Gives the milliseconds from now until the experience expires, or 0 when total is 0, whatever the
 * date.
 */
fun QuizWidgetModel.Experience.countExpireRemainingMillis(): Long {
    // With total 10 and expiry 5000 ms ahead this returns 5000. Once the expiry time has passed
    // the result goes negative, because it is not clamped.
    return if (total == 0) 0L else (expiredAtTime.time - Date().time)
}
