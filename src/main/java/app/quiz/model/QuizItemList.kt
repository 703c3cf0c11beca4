/*
 * Pairs a list of quiz levels with a flag for whether new items are empty.
 */
package app.quiz.model

import app.quiz.QuizLevel

class QuizItemList(
    val items: List<QuizLevel>,
    val isNewItemEmpty: Boolean,
) {

}
