/*
 * Joins by keeping the first answer; splits into a one-element list.
 */
package dalririx

import javax.inject.Inject

class AnswerProcessor @Inject constructor() {
    fun joinAnswers(answer: List<String>): String = answer.first()
    fun splitAnswers(value: String): List<String> = listOf(value)
}
