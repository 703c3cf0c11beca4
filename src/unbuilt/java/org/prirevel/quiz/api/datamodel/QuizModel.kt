/*
 * Maps a quiz record to and from JSON with kotlinx.serialization, and @SerialName links snake_case
 * keys to camelCase properties. Every constructor parameter has a default, so a missing key
 * decodes to zero, an empty string, an empty list or null. Flags such as isPaid, hasLanguage and
 * publishResultsImmediately are nullable integers, not booleans. Two nested types hold the quiz's
 * category slug and the stored answer record.
 */
package org.prirevel.quiz.api.datamodel

import app.model2.SyllabusSubject2
import app.time.PlainDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Most properties are var and can be changed after decoding, but resultDate and quizCategory are
 * val. startDate and endDate stay raw strings, while resultDate decodes into a PlainDateTime.
 */
@Serializable
class QuizModel (
        var id: Int = 0,
        var title: String = "",
        @SerialName("title_l2")
        var titleL2: String? = "",
        @SerialName("title_l3")
        var titleL3: String? = "",
        var slug: String = "",
        var duration: Int? = 0,
        @SerialName("category_id")
        var categoryId: Int? = 0,
        @SerialName("syllabus_id")
        var syllabusId: Int? = 0,
        @SerialName("subject_id")
        var subjectId: Int? = 0,
        @SerialName("year_id")
        var yearId: Int? = 0,
        @SerialName("is_paid")
        var isPaid: Int? = 0,
        var cost: String = "",
        var validity: Int? = 0,
        var tags: String = "",
        @SerialName("publish_results_immediately")
        var publishResultsImmediately: Int? = 0,
        var description: String = "",
        @SerialName("total_questions")
        var totalQuestions: Int? = 0,
        @SerialName("has_language")
        var hasLanguage: Int? = 0,
        @SerialName("language_name")
        var languageName: String = "",
        @SerialName("syllabus_subject")
        var syllabusSubject: SyllabusSubject2 = SyllabusSubject2(),

        @SerialName("syllabus_year")
        var syllabusYear: SyllabusYear? = null,
        @SerialName("questionbank_quizzes")
        var questionbankQuizzes: MutableList<QuestionbankQuiz2> = mutableListOf(),
        @SerialName("has_answered")
        var hasAnswered: QuizAnswer? = null,

        var image: String = "",


        @SerialName("start_date")
        var startDate: String = "",
        @SerialName("end_date")
        var endDate: String = "",
        @SerialName("exam_type")
        var examType: String = "",
        @SerialName("result_date")
        val resultDate: PlainDateTime? = null,

        @SerialName("quiz_category")
        val quizCategory: QuizCategory? =null
)

{
        // Holds only the category slug, which defaults to an empty string when the key is missing.
        @Serializable
        class QuizCategory(val slug:String ="")

        // Each question group and the answers are kept as one nullable string and are not parsed
        // into lists here. hasAnswered stays null when the key is missing.
        @Serializable
        class QuizAnswer(
                @SerialName("correct_answer_questions")
                var correctAnswerQuestions: String? = null,
                @SerialName("wrong_answer_questions")
                var wrongAnswerQuestions: String? = null,
                @SerialName("not_answered_questions")
                var notAnsweredQuestions: String? = null,
                var answers: String? = null
        )


}
