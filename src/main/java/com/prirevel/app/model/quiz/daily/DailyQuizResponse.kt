/*
 * Holds the daily quiz payload, named for both kotlinx.serialization and Gson through matching
 * snake_case keys.
 */
package com.prirevel.app.model.quiz.daily

import com.google.gson.annotations.SerializedName
import com.prirevel.app.model.QuizAnswered
import com.prirevel.app.model.QuizModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both lists default to empty, so a missing key decodes as an empty list under
 * kotlinx.serialization.
 */
@Serializable
data class DailyQuizResponse(
    @SerialName("daily_quiz")
    @SerializedName("daily_quiz")
    val dailyQuiz: List<QuizModel> = emptyList(),

    @SerialName("has_answered")
    @SerializedName("has_answered")
    val hasAnswered: List<QuizAnswered> = emptyList(),


    )
