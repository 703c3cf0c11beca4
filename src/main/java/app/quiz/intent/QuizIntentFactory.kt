/*
 * Declares how Intents are built for the home, quiz result, default and quiz screens. Every method
 * needs a Context, and two take typed arguments.
 */
package app.quiz.intent

import android.content.Context
import android.content.Intent
import app.quiz.args.EditItemArgs
import app.quiz.args.QuizItemArgs

/**
 * Creates Intents for quiz screens.
 */
interface QuizIntentFactory {

    fun createHomeIntent(context: Context): Intent

    fun createQuizResultIntent(context: Context, param: QuizItemArgs): Intent

    fun createDefaultIntent(context: Context): Intent

    fun createQuizIntent(context: Context, param: EditItemArgs): Intent
}
