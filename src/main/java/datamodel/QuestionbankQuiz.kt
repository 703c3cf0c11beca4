/*
 * Serializable record that ties one nested TakeExam2 under "question_bank" to optional marks and
 * to subject, quiz and question bank ids.
 */
package datamodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When keys are missing from the input, id becomes 0, question_bank becomes a fresh TakeExam2, and
 * each nullable field becomes null.
 */
@Serializable
@SerialName("org.prirevel.quiz.api.datamodel.QuestionbankQuiz")
class QuestionbankQuiz (
    @SerialName("id") var id: Int = 0,
    @SerialName("question_bank") var questionBank: TakeExam2 = TakeExam2(),
    @SerialName("marks")  var marks: Int? = null,
    @SerialName("subject_id")  var subjectId: Int? = null,
    @SerialName("quize_id")  var quizeId: Int? = null,
    @SerialName("questionbank_id")  var questionbankId: Int? = null
)
