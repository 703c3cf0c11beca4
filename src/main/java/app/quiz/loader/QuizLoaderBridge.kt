/*
 * Chooses which QuizModel the loader shows: when answer data exists, it fills the quiz carried
 * inside that data with a QuizAnswer built from its question lists and answers.
 */
package app.quiz.loader

import javax.inject.Inject

import com.prirevel.app.model.QuizAnswered
import com.prirevel.app.model.QuizModel

class QuizLoaderBridge @Inject constructor() {
    /**
     * Returns the answered quiz when answer data is present, otherwise the plain quiz.
     */
    fun resolveQuiz(quiz: QuizModel, hasAnswered: QuizAnswered?): QuizModel =
        if (hasAnswered != null) toQuizModel(hasAnswered) else quiz

    fun toQuizModel(quizAnswered: QuizAnswered): QuizModel =
        quizAnswered.quizName.apply {
            hasAnswered = QuizModel.QuizAnswer().apply {
                notAnsweredQuestions = quizAnswered.notAnsweredQuestions
                wrongAnswerQuestions = quizAnswered.wrongAnswerQuestions
                correctAnswerQuestions = quizAnswered.correctAnswerQuestions
                answers = quizAnswered.answers
            }
        }
}
