/*
 * Pairs a text label with a numeric level as a QuizLevel.
 */
package app.quiz

data class QuizLevelLabel(
    val label: String,
    val level: Int,
) : QuizLevel
