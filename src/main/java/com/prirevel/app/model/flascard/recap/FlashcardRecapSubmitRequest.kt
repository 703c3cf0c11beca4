/*
 * Serializable request body that submits a flashcard recap's slug together with its list of
 * per-question answers.
 */
package com.prirevel.app.model.flascard.recap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class FlashcardRecapSubmitRequest(
    val slug: String,
    val answer: List<Answer>
) {
    /**
     * One answer entry, whose JSON keys are question_id and q_index.
     */
    @Serializable
    class Answer(
        @SerialName("question_id") val questionId:Int,
        val correct:Boolean,
        @SerialName("q_index") val qIndex:Int
    )
}
