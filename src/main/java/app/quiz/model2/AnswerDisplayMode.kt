/*
 * Lists the two answer display modes: shown once submitted, or never.
 */
package app.quiz.model2

enum class AnswerDisplayMode {
    SHOW_ON_SUBMITTED,

    NEVER
}
