package com.prirevel.app.model

import android.os.Parcelable
import com.prirevel.app.model.quiz.resource.RelatedResourceModel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
class TakeExam(
    @SerialName("id")
    var id: Int = 0,

    @SerialName("related")
    var related: RelatedResourceModel? = null,

    @SerialName("explanation_l2")
    var explanationL2: String? = null,

    @SerialName("explanation_l3")
    var explanationL3: String? = null,

    @SerialName("question_l2")
    var questionL2: String? = null,

    @SerialName("question_l3")
    var questionL3: String? = null,

    @SerialName("explanation")
    var explanation: String? = null,

    @SerialName("difficulty")
    var difficulty: Difficulty? = null,

    @SerialName("correct_answers")
    var correctAnswers: String? = null,

    @SerialName("answers")
    var answers: String? = null,

    @SerialName("question")
    var question: String? = null,

    @SerialName("question_type")
    var questionType: String? = null,

    @SerialName("ask_question_url")
    val askQuestionUrl: String? = null,

    @SerialName("bookmark")
    val bookmark: Bookmark? = null,

    @SerialName("total_discussions")
    var totalDiscussion: Int? = null,
) : Parcelable {

    /**
     * questionType is a plain String, so decoding accepts values outside these constants.
     */
    object QuestionType {
        const val RADIO: String = "radio"
        const val BLANKS: String = "blanks"
        const val NUMBERS: String = "numbers"
    }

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

    /**
     * A missing "answer" key yields an empty string, never null.
     */
    @Parcelize
    @Serializable
    class AnswerObject(
        @SerialName("answer")
        val answer: String = ""
    ) : Parcelable

    /**
     * A missing "id" decodes to 0.
     */
    @Parcelize
    @Serializable
    class Bookmark(
        @SerialName("id")
        val id: Int = 0
    ) : Parcelable
}
