package quiz.radiobox

import javax.inject.Inject

/**
 * Converts between the option id stored in [RadioBoxViewModel.selectedAnswer]
 * and its string-list answer form.
 */
class AnswerConverter @Inject constructor() {
    /**
     * Only the first entry is read, and it must be integer text or toInt throws; an empty list
     * gives null.
     */
    fun parseAnswer(answer: List<String>): Int? = answer.firstOrNull()?.toInt()
    /**
     * For example, 4 becomes ["4"] and null becomes an empty list.
     */
    fun formatAnswer(value: Int?): List<String> = value?.let { listOf(it.toString()) } ?: emptyList()
}
