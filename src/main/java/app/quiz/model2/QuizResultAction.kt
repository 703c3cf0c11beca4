/*
 * Sealed pair of result actions, one carrying a nullable QuizResultParam and one a non-null one.
 */
package app.quiz.model2

import app.quiz.result.QuizResultParam

sealed interface QuizResultAction {
    class ShowResultDialog(val quizResultDialogParam: QuizResultParam?) : QuizResultAction
    class ShowResultParamAction(val param: QuizResultParam) : QuizResultAction
}
