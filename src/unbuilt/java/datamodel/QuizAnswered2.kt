/*
 * Describes one answered-quiz record for kotlinx.serialization, mapping snake_case keys onto
 * mutable camelCase properties. Every property has a default, so decoding succeeds when keys are
 * missing. All properties are nullable except quizName, which defaults to a new QuizModel2.
 * Although its key is quiz_name, that property holds a nested QuizModel2 object. Percentage,
 * negative marks, grade points, answers and the question and time-spent fields are all typed
 * String and are not parsed here.
 */
package datamodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name, not the Kotlin class name, identifies this type in serialized form.
 */
@Serializable
@SerialName("org.prirevel.quiz.api.datamodel.QuizAnswered")
class QuizAnswered2 (
    @SerialName("id") var id: Int? = null,
    @SerialName("quiz_name") var quizName: QuizModel2 = QuizModel2(),
    @SerialName("updated_at") var updatedAt: String? = null,
    @SerialName("created_at") var createdAt: String? = null,
    @SerialName("slug") var slug: String? = null,
    @SerialName("quiz_id") var quizId: Int? = null,
    @SerialName("user_id") var userId: Int? = null,
    @SerialName("marks_obtained") var marksObtained: Int? = null,
    @SerialName("negative_marks") var negativeMarks: String? = null,
    @SerialName("total_marks") var totalMarks: Int? = null,
    @SerialName("percentage") var percentage: String? = null,
    @SerialName("exam_status") var examStatus: String? = null,
    @SerialName("answers") var answers: String? = null,
    @SerialName("subject_analysis") var subjectAnalysis: String? = null,
    @SerialName("correct_answer_questions") var correctAnswerQuestions: String? = null,
    @SerialName("wrong_answer_questions") var wrongAnswerQuestions: String? = null,
    @SerialName("not_answered_questions") var notAnsweredQuestions: String? = null,
    @SerialName("time_spent_correct_answer_questions") var timeSpentCorrectAnswerQuestions: String? = null,
    @SerialName("time_spent_wrong_answer_questions") var timeSpentWrongAnswerQuestions: String? = null,
    @SerialName("time_spent_not_answered_questions") var timeSpentNotAnsweredQuestions: String? = null,
    @SerialName("percentage_title") var percentageTitle: String? = null,
    @SerialName("grade_title") var gradeTitle: String? = null,
    @SerialName("grade_points") var gradePoints: String? = null,


    )
