/*
 * Shared helpers go from the subject picker to TestExamActivity, and two tests show that topical
 * tests are gated by premium. shown merges view texts with Compose texts because these screens mix
 * both. testsOfMathematics builds the picker with the given exam type, taps Mathematics, checks
 * which screen was started, and builds it. Both tests open the same test: a premium account
 * reaches TakeQuizActivity, and a free account is sent to PremiumSubscriptionActivity.
 */
package com.prirevel.app.ui.exam_subject

import android.app.Activity
import app.examsubject.ExamSubjectParam
import app.quiz2.shownTexts
import app.quiz2.textView
import backend.Premium
import com.prirevel.app.AppTestRunner
import com.prirevel.app.ComposeProbe
import com.prirevel.app.awaitStartedActivity
import com.prirevel.app.awaitUntil
import com.prirevel.app.signIn
import com.prirevel.app.tapShown
import com.prirevel.app.ui.fragment.test_exam.TestExamActivity
import com.prirevel.app.ui.fragment.test_exam.TestExamArgs
import com.prirevel.app.ui.premium_subscription.PremiumSubscriptionActivity
import com.prirevel.app.ui.take.quiz.TakeQuizActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** What a screen shows: its views' texts and its Compose texts. */
internal fun Activity.shown(): List<String> = window.decorView.shownTexts() + ComposeProbe.texts(this)

/** The learn tray's card for [type]: the subject picker, then the tests of the subject chosen. */
internal fun testsOfMathematics(type: TestExamArgs.ExamType2?): Activity {
    // The exam type goes inside TestExamArgs. TestExamActivityTest passes null here to reach the
    // practice list.
    val subjects = Robolectric.buildActivity(ExamSubjectActivity::class.java, ExamSubjectActivity.newIntent(
        RuntimeEnvironment.getApplication(), ExamSubjectParam(isShouldSaveAndNavigate = true, testExamParam = TestExamArgs(type)))).setup().get()
    awaitUntil("the subjects") { "Mathematics" in subjects.shown() }
    // textView returns a nullable view, so the !! makes a missing "Mathematics" row fail at once.
    tapShown(subjects.window.decorView.textView("Mathematics")!!)
    val next = subjects.awaitStartedActivity()
    // The started screen is checked before it is built, so a wrong destination fails with a clear
    // class-name mismatch.
    assertEquals(TestExamActivity::class.java.name, next.component?.className)
    return Robolectric.buildActivity(TestExamActivity::class.java, next).setup().get()
}

/** The learn tray's topical tests: choose a subject, see its topical tests, open one. */
@RunWith(AppTestRunner::class)
class ExamSubjectActivityTest {
    /** The topical tests of Mathematics: a practice quiz is no topical test. */
    private fun topicalTests(): Activity {
        val tests = testsOfMathematics(TestExamArgs.ExamType2.TOPICAL_TEST)
        awaitUntil("the topical tests") { "Algebra topical test" in tests.shown() }
        // "Fractions basics" is a practice quiz, so it must be filtered out of the topical list.
        assertFalse("Fractions basics" in tests.shown())
        return tests
    }

    @Test
    fun aPremiumStudentOpensATopicalTestOfTheChosenSubject() {
        // The account is marked premium before the sign-in, so the session created by signIn
        // belongs to a premium student.
        Premium.setPaid("prue", "premium")
        signIn("premium@example.com", "premium123")
        val tests = topicalTests()
        ComposeProbe.tap(tests, "Algebra topical test")
        assertEquals(TakeQuizActivity::class.java.name, tests.awaitStartedActivity().component?.className)
    }

    @Test
    fun aFreeStudentIsOfferedPremiumInstead() {
        signIn()
        val tests = topicalTests()
        ComposeProbe.tap(tests, "Algebra topical test")
        // A free student tapping the same test is sent to the subscription screen instead of the
        // quiz.
        assertEquals(PremiumSubscriptionActivity::class.java.name, tests.awaitStartedActivity().component?.className)
    }
}
