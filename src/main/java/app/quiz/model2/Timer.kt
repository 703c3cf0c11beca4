/*
 * Wraps one Long duration value in a class with no defaults.
 */
package app.quiz.model2

class Timer(
    val duration: Long,
)
