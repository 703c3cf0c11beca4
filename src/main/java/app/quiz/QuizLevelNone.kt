/*
 * A single shared instance for the QuizLevel case that carries no data.
 */
package app.quiz

object QuizLevelNone : QuizLevel
