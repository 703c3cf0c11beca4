/*
 * Wraps the list of goals read from JSON; a missing goal key decodes to an empty list rather than
 * null.
 */
package com.prirevel.app.model.quiz.goal

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class QuizGoalResponse(
    @SerializedName("goal")
    @SerialName("goal")
    val goal: List<QuizGoalModel> = emptyList()
)
