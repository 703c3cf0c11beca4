/*
 * Request body for posting feedback on a quiz, using snake_case keys under both
 * kotlinx.serialization and Gson.
 */
package com.prirevel.app.model.general

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only questionId may be null, and it defaults to null; the property subjects is written under the
 * singular key subject.
 */
@Serializable
class FeedbackPostRequestModel(
    @SerialName("quiz_title") @SerializedName("quiz_title") val quizTitle: String = "",
    @SerialName("quiz_id") @SerializedName("quiz_id") val quizId: Int = 0,
    @SerialName("question_id") @SerializedName("question_id") val questionId: Int? = null,
    @SerialName("subject") @SerializedName("subject") val subjects: String = "",
    @SerialName("description") @SerializedName("description") val description: String = ""
)
