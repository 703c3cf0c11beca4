/*
 * Holds one quiz with its optional answer record, named for both kotlinx.serialization and Gson.
 */
package com.prirevel.app.model.quiz.detail

import com.google.gson.annotations.SerializedName
import com.prirevel.app.model.QuizAnswered
import com.prirevel.app.model.QuizModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With no default for quiz, kotlinx decoding fails when that key is absent, while hasAnswered
 * falls back to null.
 */
@Serializable
class QuizDetailResponse(
    @SerialName("quiz")
    @SerializedName("quiz")
    val quiz: QuizModel,

    @SerialName("has_answered")
    @SerializedName("has_answered")
    val hasAnswered: QuizAnswered? = null,
)
