/*
 * Holds one exam question record for reading from and writing to JSON with kotlinx.serialization,
 * covering its localized question and explanation text, answer data, difficulty, bookmark and
 * related resources. Each property binds to a snake_case key through its SerialName. Every
 * property has a default, so a key missing from the input keeps that default instead of failing
 * decoding. The nested Difficulty and Bookmark classes decode their own sub-objects.
 */
package datamodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName sets the descriptor name, which differs from the Kotlin class name
 * and is the type discriminator if this class is serialized polymorphically.
 */
@Serializable
@SerialName("org.prirevel.quiz.api.datamodel.TakeExam")
class TakeExam2(
    @SerialName("id")
    var id: Int = 0,

    @SerialName("slug")
    val slug: String = "",

    @SerialName("related")
    var related: RelatedResourceModel2? = null,

    @SerialName("explanation_l2")
    var explanationL2: String? = null,

    @SerialName("explanation_l3")
    var explanationL3: String? = null,

    @SerialName("question_l2")
    var questionL2: String? = null,

    @SerialName("question_l3")
    var questionL3: String? = null,

    @SerialName("updated_at")
    var updatedAt: String? = null,

    @SerialName("created_at")
    var createdAt: String? = null,

    @SerialName("status")
    var status: String? = null,

    @SerialName("explanation")
    var explanation: String? = null,

    @SerialName("hint")
    var hint: String? = null,

    @SerialName("difficulty")
    var difficulty: Difficulty? = null,

    @SerialName("time_to_spend")
    var timeToSpend: String? = null,

    @SerialName("marks")
    var marks: String? = null,

    @SerialName("correct_answers")
    var correctAnswers: String? = null,

    @SerialName("total_correct_answers")
    var totalCorrectAnswers: String? = null,

    @SerialName("answers")
    var answers: String? = null,

    @SerialName("total_answers")
    var totalAnswers: String? = null,

    @SerialName("question_file")
    var questionFile: String? = null,

    @SerialName("question")
    var question: String? = null,

    @SerialName("question_type")
    var questionType: String? = null,

    @SerialName("question_tagss")
    var questionTags: QuestionTags? = null,
    @SerialName("topic_id")
    var topicId: String? = null,
    @SerialName("subject_id")
    var subjectId: String? = null,
    @SerialName("ask_question_url")
    val askQuestionUrl: String? = null,
    @SerialName("bookmark")
    val bookmark: Bookmark? = null,
    @SerialName("total_discussions")
    val totalDiscussion: Int? = null,
) {
    // All three fields are nullable text, so a difficulty object with keys missing still decodes.
    @Serializable
    @SerialName("org.prirevel.quiz.api.datamodel.TakeExam.Difficulty")
    class Difficulty(
        @SerialName("caption")
        val caption: String? = null,
        @SerialName("color")
        val color: String? = null,
        @SerialName("level")
        val level: String? = null,
    )

    // The id is zero when the key is absent.
    @Serializable
    @SerialName("org.prirevel.quiz.api.datamodel.TakeExam.Bookmark")
    class Bookmark(
        @SerialName("id")
        val id: Int = 0,
    )
    
    // The empty companion lets extension functions be declared on TakeExam2.Companion.
    companion object
}
