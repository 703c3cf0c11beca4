/*
 * Describes one quiz goal read from JSON, with Gson and kotlinx.serialization annotations mapping
 * the same snake_case keys, such as is_selected.
 */
package com.prirevel.app.model.quiz.goal

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every parameter has a default, so a key missing from the JSON decodes as 0, false or an empty
 * name.
 */
@Serializable
data class QuizGoalModel(
    @SerializedName("id")
    @SerialName("id")
    val id: Int = 0,
    @SerializedName("is_selected")
    @SerialName("is_selected")
    val isSelected: Boolean = false,
    @SerializedName("minutes")
    @SerialName("minutes")
    val minutes: Int = 0,
    @SerializedName("name")
    @SerialName("name")
    val name: String = "",
    @SerializedName("questions")
    @SerialName("questions")
    val questions: Int = 0,
    @SerializedName("xp")
    @SerialName("xp")
    val xp: Int = 0
)
