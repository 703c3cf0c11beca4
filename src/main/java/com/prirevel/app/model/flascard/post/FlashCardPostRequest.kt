/*
 * Request body carrying a list of answers, annotated so that Gson and kotlinx.serialization both
 * read and write the same snake_case JSON keys.
 */
package com.prirevel.app.model.flascard.post

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class FlashCardPostRequest(
    @SerializedName("answers")
    @SerialName("answers")
     val answers: List<Answer> = emptyList()
) {
    /**
     * With kotlinx.serialization, a missing key takes the zero default.
     */
    @Serializable
    class Answer(
        @SerializedName("question_id")
        @SerialName("question_id")
        val questionId: Int = 0,
        @SerializedName("attempt")
        @SerialName("attempt")
        val attempt: Int = 0
    )
}
