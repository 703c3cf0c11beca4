/*
 * Request body reporting practice results for one slug and topic, with each question's correctness
 * and position; keys are mapped the same way for Gson and kotlinx.serialization.
 */
package com.prirevel.app.model.flascard.practice.post

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class FlashcardPracticePostRequest(
    @SerializedName("slug")
    @SerialName("slug")
     val slug: String,
    @SerializedName("topic")
    @SerialName("topic")
     val topic: String,
    @SerializedName("answer")
    @SerialName("answer")
     val answer: List<Answer>
) {
    /**
     * Unlike the other Answer, this one has no defaults, so kotlinx.serialization fails to decode
     * when any of the three keys is missing.
     */
    @Serializable
    class Answer(
        @SerializedName("question_id")
        @SerialName("question_id")
        val questionId: Int,
        @SerializedName("correct")
        @SerialName("correct")
        val correct: Boolean,
        @SerializedName("q_index")
        @SerialName("q_index")
        val qIndex: Int
    )
}
