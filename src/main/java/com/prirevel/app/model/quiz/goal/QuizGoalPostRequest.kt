/*
 * Request body that sends the chosen goal's id under the goal_id key.
 */
package com.prirevel.app.model.quiz.goal

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class QuizGoalPostRequest(
    @SerializedName("goal_id")
    @SerialName("goal_id")
    val goalId: Int = 0
)
