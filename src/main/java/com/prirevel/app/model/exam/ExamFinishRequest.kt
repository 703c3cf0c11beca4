/*
 * Models an exam-finish payload of per-key answer lists and time-spent strings, plus optional
 * quiz, student, user, type and action values. Gson and kotlinx.serialization annotations give
 * each field the same JSON key.
 */
package com.prirevel.app.model.exam

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so any subset of arguments builds a valid instance.
 */
@Serializable
class ExamFinishRequest(
    @field:SerializedName("answers") val answers: Map<String, List<String>> = emptyMap(),
    @field:SerializedName("time_spent") @SerialName("time_spent") val timeSpent: Map<String, String> = emptyMap(),
    @field:SerializedName("quiz_id") @SerialName("quiz_id") val quizId: Int? = null,
    @field:SerializedName("student_id") @SerialName("student_id") val studentId: Int? = null,
    @field:SerializedName("user_id") @SerialName("user_id") val userId: Int? = null,
    @field:SerializedName("quiztype") @SerialName("quiztype") val quizType: String? = null,
    @field:SerializedName("action") val action: String? = null
)
