/*
 * Holds quiz display fields; title and subtitle default to empty strings.
 */
package app.quiz.model2

class QuizInfo(
    val icon: String? = null,
    val title: String = "",
    val subtitle: String = "",
    val desc: String? = null,
    val helpUrl: String? = null,
    val showPercentage: Boolean = false,
)
