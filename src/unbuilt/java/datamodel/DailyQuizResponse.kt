/*
 * Serializable response that pairs QuizModel2 items under "daily_quiz" with QuizAnswered2 items
 * under "has_answered"; either list is empty when its key is missing.
 */
package datamodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("org.prirevel.quiz.api.datamodel.DailyQuizResponse")
data class DailyQuizResponse(
    @SerialName("daily_quiz") val dailyQuiz: List<QuizModel2> = emptyList(),
    @SerialName("has_answered") val hasAnswered: List<QuizAnswered2> = emptyList(),
)
