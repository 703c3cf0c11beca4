/*
 * Flattens the server's level pages into one list. For each level it adds a label row with the
 * formatted level text, then that level's quizzes as items whose status and progress come from
 * their answer and lock flags.
 */
package app.quiz.level

import javax.inject.Inject

import android.content.Context
import app.quiz.QuizLevel
import app.quiz.QuizLevelItem
import app.quiz.QuizLevelLabel
import app.resources2.StringIds
import com.prirevel.app.model.quiz.level.QuizLevelResponse

/**
 * Maps the level pages from the server to the level list: each level gives its label, then one
 * item for each of its quizzes.
 */
class QuizLevelDataBridge @Inject constructor(private val context: Context) {

    fun toQuizLevels(levels: List<QuizLevelResponse.QuizLevelItem>): List<QuizLevel> =
        levels.flatMap { level ->
            listOf<QuizLevel>(QuizLevelLabel(context.getString(StringIds.quizLevelLabel, level.level), level.level)) +
                level.quiz.map { toItem(it) }
        }

    private fun toItem(quiz: QuizLevelResponse.Quiz): QuizLevelItem =
        QuizLevelItem(
            slug = quiz.slug,
            title = quiz.topic,
            progress = if (quiz.hasAnswer) 100 else 0,
            status = when {
                // The first true flag wins: an answered quiz is DONE even if locked, and a locked
                // one is LOCKED even if current. Progress is 100 only for answered quizzes.
                quiz.hasAnswer -> QuizLevelItem.ItemStatus.DONE
                quiz.isLocked -> QuizLevelItem.ItemStatus.LOCKED
                quiz.isCurrent -> QuizLevelItem.ItemStatus.STARTABLE
                quiz.isXpEnough -> QuizLevelItem.ItemStatus.SKIPPABLE
                else -> QuizLevelItem.ItemStatus.UNSKIPPABLE
            },
        )
}
