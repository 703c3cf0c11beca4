/*
 * Models the end-of-exam server reply for both Gson and kotlinx.serialization, holding the earned
 * score and an optional next quiz.
 */
package com.prirevel.app.model.exam

import com.google.gson.annotations.SerializedName
import com.prirevel.app.model.badge.BadgeModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under kotlinx, a missing "score" key falls back to an empty Score, but the "next_quiz" key must
 * be present, even if null.
 */
@Serializable
class ExamFinishResponse(
    @SerializedName("score") val score: Score = Score(),
    @SerializedName("next_quiz") @SerialName("next_quiz") val nextQuiz: NextQuiz?
) {
    @Serializable
    class Score(
        @SerializedName("coin") val coin: Int = 0,
        @SerializedName("live") val live: Int? = null,
        @SerializedName("score") val score: Int = 0,
        @SerializedName("badge") val badge: BadgeModel = BadgeModel(),
        @SerializedName("message") val message: String? = null
    )

    @Serializable
    class NextQuiz(
        val slug: String
    )
}
