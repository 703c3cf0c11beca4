/*
 * Models the quiz level payload as a list of levels, each holding its quizzes with per-quiz flags.
 * Keys missing from the JSON fall back to the constructor defaults.
 */
package com.prirevel.app.model.quiz.level

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class QuizLevelResponse(
    @SerializedName("list") val list: List<QuizLevelItem> = listOf()
) {
    /**
     * A missing level number reads as 0.
     */
    @Serializable
    class QuizLevelItem(
        @SerializedName("level") val level: Int = 0,
        @SerializedName("quiz") val quiz: List<Quiz> = listOf()
    )

    @Serializable
    class Quiz(
        @SerialName("has_answer") @SerializedName("has_answer") val hasAnswer: Boolean = false,
        @SerializedName("id") val id: Int = 0,
        @SerialName("is_current") @SerializedName("is_current") val isCurrent: Boolean = false,
        @SerializedName("slug") val slug: String = "",
        @SerializedName("topic") val topic: String = "",
        @SerialName("is_xp_enough") @SerializedName("is_xp_enough") val isXpEnough: Boolean = false,
        @SerialName("is_locked") @SerializedName("is_locked") val isLocked: Boolean = false,
    )
}
