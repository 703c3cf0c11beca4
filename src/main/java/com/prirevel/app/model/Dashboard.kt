/*
 * Carries score, quiz-count, correct-percentage and streak figures decoded from one JSON object.
 * Each property is bound to the same snake_case key for both Gson and kotlinx.serialization, and a
 * missing key leaves the property at its zero default.
 */
package com.prirevel.app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Dashboard {
    @Expose
    @SerializedName("today_score")
    @SerialName("today_score")
    var todayScore: Int = 0

    @Expose
    @SerializedName("this_year_score")
    @SerialName("this_year_score")
    var thisYearScore: Int = 0

    @Expose
    @SerializedName("correct_percentage")
    @SerialName("correct_percentage")
    var correctPercentage: Double = 0.0

    @Expose
    @SerializedName("total_quiz")
    @SerialName("total_quiz")
    var totalQuiz: Int = 0

    @Expose
    @SerializedName("current_streak")
    @SerialName("current_streak")
    var currentStreak: Int = 0

    @Expose
    @SerializedName("longest_streak")
    @SerialName("longest_streak")
    var longestStreak: Int = 0
}
