/*
 * Holds a list of quiz levels together with a private last-level number.
 */
package app.quiz.model

import app.quiz.QuizLevel

class QuizLevelList(
    val quizLevels: List<QuizLevel>,
    private val lastLevel: Int,
) {
}
