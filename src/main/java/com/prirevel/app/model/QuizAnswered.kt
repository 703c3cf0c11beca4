/*
 * Holds one submitted quiz attempt as returned by the server: its ids, the nested quiz, the marks,
 * grade and timing figures, and the answer breakdowns. The JSON keys are mapped for both Gson and
 * kotlinx.serialization, so either library can build it from the same payload. Parcelable lets an
 * instance travel in an Intent or Bundle between Android components. Every property has a default,
 * so the class can be built with no arguments and filled in later.
 */
package com.prirevel.app.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property names its key twice, once for Gson and once for kotlinx.serialization; a renamed
 * key must change in both, or the two parsers will fill different fields. Only quizName is
 * non-null, defaulting to an empty QuizModel, and it is nested in the serialized and parcelled
 * form, so QuizModel must support both too. Negative marks, percentage and grade points are kept
 * as String, so callers must parse them before doing arithmetic.
 */
@Serializable
@Parcelize
class QuizAnswered(
    @SerializedName("id")
    @SerialName("id")
    var id: Int? = null,
    @SerializedName("quiz_name")
    @SerialName("quiz_name")
    var quizName: QuizModel = QuizModel(),
    @SerializedName("updated_at")
    @SerialName("updated_at")
    var updatedAt: String? = null,
    @SerializedName("created_at")
    @SerialName("created_at")
    var createdAt: String? = null,
    @SerializedName("slug")
    @SerialName("slug")
    var slug: String? = null,
    @SerializedName("quiz_id")
    @SerialName("quiz_id")
    var quizId: Int? = null,
    @SerializedName("user_id")
    @SerialName("user_id")
    var userId: Int? = null,
    @SerializedName("marks_obtained")
    @SerialName("marks_obtained")
    var marksObtained: Int? = null,
    @SerializedName("negative_marks")
    @SerialName("negative_marks")
    var negativeMarks: String? = null,
    @SerializedName("total_marks")
    @SerialName("total_marks")
    var totalMarks: Int? = null,
    @SerializedName("percentage")
    @SerialName("percentage")
    var percentage: String? = null,
    @SerializedName("exam_status")
    @SerialName("exam_status")
    var examStatus: String? = null,
    @SerializedName("answers")
    @SerialName("answers")
    var answers: String? = null,
    @SerializedName("subject_analysis")
    @SerialName("subject_analysis")
    var subjectAnalysis: String? = null,
    @SerializedName("correct_answer_questions")
    @SerialName("correct_answer_questions")
    var correctAnswerQuestions: String? = null,
    @SerializedName("wrong_answer_questions")
    @SerialName("wrong_answer_questions")
    var wrongAnswerQuestions: String? = null,
    @SerializedName("not_answered_questions")
    @SerialName("not_answered_questions")
    var notAnsweredQuestions: String? = null,
    @SerializedName("time_spent_correct_answer_questions")
    @SerialName("time_spent_correct_answer_questions")
    var timeSpentCorrectAnswerQuestions: String? = null,
    @SerializedName("time_spent_wrong_answer_questions")
    @SerialName("time_spent_wrong_answer_questions")
    var timeSpentWrongAnswerQuestions: String? = null,
    @SerializedName("time_spent_not_answered_questions")
    @SerialName("time_spent_not_answered_questions")
    var timeSpentNotAnsweredQuestions: String? = null,
    @SerializedName("percentage_title")
    @SerialName("percentage_title")
    var percentageTitle: String? = null,
    @SerializedName("grade_title")
    @SerialName("grade_title")
    var gradeTitle: String? = null,
    @SerializedName("grade_points")
    @SerialName("grade_points")
    var gradePoints: String? = null
) : Parcelable
