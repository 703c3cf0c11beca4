/*
 * Drives the quiz-taking screen. `openQuiz` signs in, opens `QuizLoaderActivity` with a quiz link,
 * lets a test act on the loader, then builds `TakeQuizActivity` from the intent the loader starts.
 * `page`, `question` and `footerIn` find the current pager page, its math-view text and its footer
 * widget by walking the view tree. `answer` and `type` choose or type an answer and press the
 * footer button. Each step first waits for the pager index and the question text, because pages
 * are built asynchronously.
 */
package com.prirevel.app.ui.take.quiz

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import app.confirm.ConfirmDialogFragment
import app.quiz2.textView
import com.prirevel.app.AppTestRunner
import com.prirevel.app.ComposeProbe
import com.prirevel.app.R
import com.prirevel.app.core.ui.widget.MathWidget
import com.prirevel.app.awaitUntil
import com.prirevel.app.signIn
import com.prirevel.app.ui.quiz.loader.QuizLoaderActivity
import com.prirevel.app.ui.take.quiz.footer.TakeQuizFooterWidget
import com.prirevel.app.widget.expandable.AccordionWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/** Opens a quiz as its link does (QuizLoaderActivity hands it to the quiz screen, after [beforeStart] on the loader). */
internal fun openQuiz(slug: String, signedIn: Boolean = false, beforeStart: (QuizLoaderActivity) -> Unit = {}): TakeQuizActivity {
    // The device plays the app's sounds (Robolectric's media player knows no media unless told).
    ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
    // Pass `signedIn = true` to keep the session from an earlier call in the same test.
    if (!signedIn) signIn()
    val loader = Robolectric.buildActivity(QuizLoaderActivity::class.java,
        Intent(Intent.ACTION_VIEW, Uri.parse("https://quiz.example/q/$slug"))).setup().get()
    // Runs before the wait, so a hook can answer a dialog the loader shows before it starts the
    // quiz screen.
    beforeStart(loader)
    var next: Intent? = null
    awaitUntil("the quiz screen") {
        // Drains every started intent on each pass and keeps the first one aimed at
        // `TakeQuizActivity`; other started intents are dropped.
        next = generateSequence { shadowOf(loader).nextStartedActivity }.firstOrNull { it.component?.className == TakeQuizActivity::class.java.name }
        next != null
    }
    return Robolectric.buildActivity(TakeQuizActivity::class.java, next).setup().get()
}

/** The current question's page. */
internal fun TakeQuizActivity.page(): View? =
    runCatching { tabLayoutAdapter.getFragment(binding.viewpager.currentItem)?.view }.getOrNull()

/**
 * Lazy depth-first walk, parent before children, so `first()` and `firstOrNull()` stop at the
 * first match.
 */
private fun View.all(): Sequence<View> = sequenceOf(this) +
    ((this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).all() } } ?: emptySequence())

/** The question's text, as the page's math view shows it. */
internal fun View.question(): String? = all().filterIsInstance<MathWidget>().firstOrNull()?.text

/**
 * `first()` throws if the view holds no footer widget.
 */
internal fun footerIn(v: View): TakeQuizFooterWidget = v.all().filterIsInstance<TakeQuizFooterWidget>().first()

/** Waits for question [index] ([question]), chooses [option], then the footer's button submits it and goes on. */
internal fun TakeQuizActivity.answer(index: Int, question: String, option: String) {
    awaitUntil("question ${index + 1}: $question") {
        // All three conditions guard against clicking on the previous page while the pager is
        // still moving or the options are not built.
        binding.viewpager.currentItem == index && page()?.question() == question && page()?.textView(option) != null
    }
    page()!!.textView(option)!!.performClick()
    // `getAnswers` grows by one for each answered question, so `index + 1` shows this choice was
    // recorded.
    awaitUntil("the option taken") { getAnswers().size == index + 1 }
    // A single press; after the last question, the tests next wait for the submit confirmation.
    footerIn(page()!!).binding.actionButton.performClick()
}

/**
 * Waits for question [index] ([question]), types [answer] in its field and checks it: the field is marked [right] or wrong,
 * and the [explanation], if given, is hidden until then and shows once its accordion's header is tapped; then goes on.
 */
private fun TakeQuizActivity.type(index: Int, question: String, answer: String, right: Boolean, explanation: String? = null) {
    // No option check here, since a typed question has a field instead of options.
    awaitUntil("question ${index + 1}: $question") { binding.viewpager.currentItem == index && page()?.question() == question }
    val field = page()!!.all().filterIsInstance<EditText>().first()
    val footer = footerIn(page()!!)
    field.setText(answer)
    // Before the answer is checked, the explanation's view must be hidden.
    if (explanation != null) assertFalse(footer.binding.mathView.isShown)
    // The first press checks the typed answer and marks the field; the last press in this function
    // moves on.
    footer.binding.actionButton.performClick()
    val mark = if (right) R.drawable.takequiz_edit_text_correct else R.drawable.takequiz_edit_text_wrong
    // The mark is read from the drawable resource the field's background was created from.
    awaitUntil("'$answer' marked ${if (right) "right" else "wrong"}") { shadowOf(field.background).createdFromResId == mark }
    if (explanation != null) {
        // The accordion's first child is taken as its header.
        val header = footer.all().filterIsInstance<AccordionWidget>().first().getChildAt(0)
        awaitUntil("the explanation's header") { header.isShown }
        assertFalse(footer.binding.mathView.isShown)
        // The explanation stays hidden after marking until the header is tapped.
        header.performClick()
        assertTrue(footer.binding.mathView.isShown)
        assertEquals(explanation, footer.binding.mathView.text)
    }
    footer.binding.actionButton.performClick()
}

/** The quiz screen's confirmation dialog that shows, or null. */
private fun androidx.fragment.app.FragmentActivity.confirmation() =
    supportFragmentManager.fragments.firstOrNull { it is ConfirmDialogFragment && it.isResumed } as ConfirmDialogFragment?

/** Take a quiz and see the score the backend gives for the options chosen. */
@RunWith(AppTestRunner::class)
class TakeQuizActivityTest {
    @Test
    fun chosenAnswersAreScoredAndTheScoreShows() {
        val quiz = openQuiz("mathematics-2-1")
        quiz.answer(0, "What is 7 x 2?", "14")
        // 22 is wrong for 7 x 3 while 14 and 28 are right, so the score must read 2 of 3.
        quiz.answer(1, "What is 7 x 3?", "22")
        quiz.answer(2, "What is 7 x 4?", "28")
        awaitUntil("the submit confirmation") { quiz.confirmation() != null }
        // The primary button of the confirmation submits the quiz.
        quiz.confirmation()!!.binding.primaryButton.performClick()
        awaitUntil("the score") { "You got 2 of 3 right." in ComposeProbe.texts(quiz) }
    }

    @Test
    fun aTimedQuizAsksFirstAndTypedAnswersAreMarkedAndScored() {
        val quiz = openQuiz("mathematics-2-3") { loader ->
            awaitUntil("the timed quiz's confirmation") { loader.confirmation() != null }
            assertTrue(loader.confirmation()!!.binding.infoText.text.contains("5 minutes"))
            // Nothing is started until the loader's confirmation is accepted.
            assertEquals(null, shadowOf(loader).nextStartedActivity)
            loader.confirmation()!!.binding.primaryButton.performClick()
        }
        quiz.type(0, "The bottom number of a fraction is called the ...", "Denominator", right = true, explanation = "The answer is denominator.")
        quiz.type(1, "What is 3/4 as a decimal?", "0.8", right = false)
        // "Denominator" is right, 0.8 is wrong for 3/4 (0.75), and 37 is wrong for 9 x 4 (36),
        // hence 1 of 3.
        quiz.answer(2, "What is 9 x 4?", "37")
        awaitUntil("the submit confirmation") { quiz.confirmation() != null }
        quiz.confirmation()!!.binding.primaryButton.performClick()
        awaitUntil("the score") { "You got 1 of 3 right." in ComposeProbe.texts(quiz) }
    }

    @Test
    fun anUnfinishedQuizComesBackWithItsAnswers() {
        val quiz = openQuiz("mathematics-2-2")
        quiz.answer(0, "What is 8 x 2?", "16")
        awaitUntil("question 2") { quiz.binding.viewpager.currentItem == 1 }
        // Back is pressed twice while on question 2; the test only requires the screen to finish.
        quiz.binding.ivBack.performClick()
        quiz.binding.ivBack.performClick()
        awaitUntil("the quiz closed") { quiz.isFinishing }
        val again = openQuiz("mathematics-2-2", signedIn = true)
        awaitUntil("the first answer back") { (again.page()?.textView("16") as? RadioButton)?.isChecked == true }
        // Only the first question's entry is stored, keyed 13 with the value list ["0"], not the
        // option's text "16".
        assertEquals(mapOf(13 to listOf("0")), again.getAnswers())
    }
}
