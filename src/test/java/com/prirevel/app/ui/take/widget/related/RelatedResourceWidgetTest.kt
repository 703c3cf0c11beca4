package com.prirevel.app.ui.take.widget.related

import android.view.View
import app.quiz2.textView
import com.prirevel.app.AppTestRunner
import com.prirevel.app.awaitUntil
import com.prirevel.app.ui.take.quiz.openQuiz
import com.prirevel.app.ui.take.quiz.page
import com.prirevel.app.ui.take.quiz.question
import com.prirevel.app.ui.web.MainWebActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The learning resources related to a question open from its page (question 101's note). */
@RunWith(AppTestRunner::class)
class RelatedResourceWidgetTest {
    @Test
    fun theRelatedNoteOpensInTheWebScreen() {
        val quiz = openQuiz("fractions-basics")
        awaitUntil("the first question") { quiz.page()?.question() == "What is 1/2 + 1/4?" }
        // The note waits under its accordion's header (label, its row, the header that takes the tap).
        awaitUntil("the related resources' header") { quiz.page()?.textView("Related resource") != null }
        (quiz.page()!!.textView("Related resource")!!.parent.parent as View).performClick()
        awaitUntil("the related note") { quiz.page()?.textView("Adding fractions") != null }
        quiz.page()!!.textView("Adding fractions")!!.performClick()
        val web = shadowOf(quiz).nextStartedActivity
        assertEquals(MainWebActivity::class.java.name, web?.component?.className)
    }
}
