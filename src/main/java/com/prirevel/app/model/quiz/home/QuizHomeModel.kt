/*
 * Holds one quiz record read from or written to JSON whose snake_case keys map onto camelCase
 * properties, with every property defaulted so a payload with missing keys still builds an object.
 */
package com.prirevel.app.model.quiz.home

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each key is declared twice, for Gson and for kotlinx.serialization, so both libraries read the
 * same JSON; renaming a key means editing both annotations. Because every parameter has a default,
 * kotlinx treats each key as optional (a missing pass_percentage gives 0.0), and Kotlin generates
 * a no-argument constructor that Gson can use.
 */
@Serializable
data class QuizHomeModel(
    @SerializedName("answered_total_quiz")
    @SerialName("answered_total_quiz")
    val answeredTotalQuiz: Int = 0,
    @SerializedName("button_link")
    @SerialName("button_link")
    val buttonLink: String = "",
    @SerializedName("button_text")
    @SerialName("button_text")
    val buttonText: String = "",
    @SerializedName("icon")
    @SerialName("icon")
    val icon: String = "",
    @SerializedName("id")
    @SerialName("id")
    val id: Int = 0,
    @SerializedName("image")
    @SerialName("image")
    val image: String = "",
    @SerializedName("pass_percentage")
    @SerialName("pass_percentage")
    val passPercentage: Double = 0.0,
    @SerializedName("quiz_level")
    @SerialName("quiz_level")
    val quizLevel: Int = 0,
    @SerializedName("quiz_level_title")
    @SerialName("quiz_level_title")
    val quizLevelTitle: String = "",
    @SerializedName("slug")
    @SerialName("slug")
    val slug: String = "",
    @SerializedName("subject_name")
    @SerialName("subject_name")
    val subjectName: String = "",
    @SerializedName("title")
    @SerialName("title")
    val title: String = "",
    @SerializedName("topic")
    @SerialName("topic")
    val topic: String = "",
    @SerializedName("total_quiz")
    @SerialName("total_quiz")
    val totalQuiz: Int = 0,
    @SerializedName("type")
    @SerialName("type")
    val type: String = "",
    @SerializedName("color")
    @SerialName("color")
    val color: String = "",
    @SerializedName("current_page")
    @SerialName("current_page")
    val currentPage: Int = 0,
)
