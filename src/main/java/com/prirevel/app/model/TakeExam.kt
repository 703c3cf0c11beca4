/*
 * Holds one exam question decoded from JSON and passed between Android screens as a Parcelable.
 * Each key is named twice so both Gson and kotlinx.serialization map it the same way. Every
 * property has a default, so a missing key leaves 0 or null rather than failing. The answers are
 * kept as raw strings. Small nested classes describe the difficulty, a single answer and the
 * bookmark.
 */
package com.prirevel.app.model

import android.os.Parcelable
import com.prirevel.app.model.quiz.resource.RelatedResourceModel
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The l2 and l3 question and explanation texts are separate nullable strings next to the plain
 * ones, so any of them may be absent on its own.
 */
@Parcelize
@Serializable
class TakeExam(
    @SerializedName("id")
    @SerialName("id")
    var id: Int = 0,

    @SerializedName("related")
    @SerialName("related")
    var related: RelatedResourceModel? = null,

    @SerializedName("explanation_l2")
    @SerialName("explanation_l2")
    var explanationL2: String? = null,

    @SerializedName("explanation_l3")
    @SerialName("explanation_l3")
    var explanationL3: String? = null,

    @SerializedName("question_l2")
    @SerialName("question_l2")
    var questionL2: String? = null,

    @SerializedName("question_l3")
    @SerialName("question_l3")
    var questionL3: String? = null,

    @SerializedName("explanation")
    @SerialName("explanation")
    var explanation: String? = null,

    @SerializedName("difficulty")
    @SerialName("difficulty")
    var difficulty: Difficulty? = null,

    @SerializedName("correct_answers")
    @SerialName("correct_answers")
    var correctAnswers: String? = null,

    @SerializedName("answers")
    @SerialName("answers")
    var answers: String? = null,

    @SerializedName("question")
    @SerialName("question")
    var question: String? = null,

    @SerializedName("question_type")
    @SerialName("question_type")
    var questionType: String? = null,

    @SerializedName("ask_question_url")
    @SerialName("ask_question_url")
    val askQuestionUrl: String? = null,

    @SerializedName("bookmark")
    @SerialName("bookmark")
    val bookmark: Bookmark? = null,

    @SerializedName("total_discussions")
    @SerialName("total_discussions")
    var totalDiscussion: Int? = null,
) : Parcelable {

    // These are the known values for questionType, but that property is a plain String, so other
    // values can still be decoded.
    object QuestionType {
        const val RADIO: String = "radio"
        const val BLANKS: String = "blanks"
        const val NUMBERS: String = "numbers"
    }

    // Only kotlinx names are given here, and Gson falls back to the property names, which match
    // these keys.
    @Parcelize
    @Serializable
    class Difficulty(
        @SerialName("caption")
        val caption: String? = null,

        @SerialName("color")
        val color: String? = null,

        @SerialName("level")
        val level: String? = null,
    ) : Parcelable

    @Parcelize
    @Serializable
    class AnswerObject(
        @SerialName("answer")
        val answer: String = ""
    ) : Parcelable

    // A missing bookmark key leaves the property null, while a bookmark object without an id
    // decodes with id 0.
    @Parcelize
    @Serializable
    class Bookmark(
        @SerialName("id")
        val id: Int = 0
    ) : Parcelable
}
