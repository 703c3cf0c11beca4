/*
 * Read-only holder of three Int sets, per-key answers and timings, and a submission flag.
 */
package app.quiz.model2

class QuizAnswerState(
    val correctAnswer: Set<Int>,
    val wrongAnswer: Set<Int>,
    val unanswered: Set<Int>,
    val userAnswer: Map<Int, List<String>>,
    val isAnswerSubmittedToServer: Boolean,
    val timerData: Map<Int, Long>,
)
