/*
 * Models a result that is either empty or carries a string id.
 */
package app.quiz.model2

sealed interface Outcome {
    object Empty : Outcome
    data class Success(val id: String) : Outcome
}
