/*
 * Wraps the quiz home payload's subject list, which is empty when the key is absent.
 */
package com.prirevel.app.model.quiz.home

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class QuizHomeResponse(
    @SerializedName("subjects") val subjects: List<QuizHomeModel> = listOf(),
)
