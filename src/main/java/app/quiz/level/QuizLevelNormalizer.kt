package app.quiz.level

import javax.inject.Inject

import app.quiz.QuizLevel
import app.quiz.QuizLevelItem
import app.quiz.QuizLevelLabel
import app.quiz.QuizLevelNone

/**
 * Cleans a level list joined from several pages: a level label or a quiz that two pages both
 * hold is kept once, where it first appears, and empty rows are dropped.
 */
class QuizLevelNormalizer @Inject constructor() {

    fun normalize(levels: List<QuizLevel>): List<QuizLevel> =
        levels
            .filter { it !== QuizLevelNone }
            .distinctBy {
                when (it) {
                    is QuizLevelLabel -> "label:${it.level}"
                    is QuizLevelItem -> "quiz:${it.slug}"
                    else -> it
                }
            }
}
