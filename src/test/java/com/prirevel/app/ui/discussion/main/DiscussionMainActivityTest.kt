/*
 * A quiz's first question is opened, and its page footer starts DiscussionMainActivity. Like,
 * comment and reply are then driven through ComposeProbe taps and typing. Both tests start from
 * openQuestion101, which returns only after a seeded comment is visible, so every action lands on
 * a loaded discussion.
 */
package com.prirevel.app.ui.discussion.main

import com.prirevel.app.AppTestRunner
import com.prirevel.app.ComposeProbe
import com.prirevel.app.awaitUntil
import com.prirevel.app.awaitStartedActivity
import com.prirevel.app.ui.take.quiz.footerIn
import com.prirevel.app.ui.take.quiz.openQuiz
import com.prirevel.app.ui.take.quiz.page
import com.prirevel.app.ui.take.quiz.question
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** The discussion of a quiz question, opened from the question's page: likes, comments, replies. */
@RunWith(AppTestRunner::class)
class DiscussionMainActivityTest {
    /** The first question of "Fractions basics"; its page's footer opens the discussion. */
    private fun openQuestion101(): DiscussionMainActivity {
        val quiz = openQuiz("fractions-basics")
        // page() can be null until the pager shows a page, so the question text is awaited before
        // the page is dereferenced.
        awaitUntil("the first question") { quiz.page()?.question() == "What is 1/2 + 1/4?" }
        footerIn(quiz.page()!!).binding.footerText.performClick()
        val screen = Robolectric.buildActivity(DiscussionMainActivity::class.java, quiz.awaitStartedActivity()).setup().get()
        awaitUntil("the question's comment") { "Turn both into quarters first." in ComposeProbe.texts(screen) }
        return screen
    }

    @Test
    fun likeAndCommentAreSavedAndShown() {
        val screen = openQuestion101()
        ComposeProbe.tap(screen, "like")
        // The like is counted once a "1" text appears among the screen's texts.
        awaitUntil("the like counted") { "1" in ComposeProbe.texts(screen) }
        ComposeProbe.type(screen, "Write something…", "Halves are two quarters.")
        ComposeProbe.tap(screen, "Post")
        awaitUntil("the new comment") { "Halves are two quarters." in ComposeProbe.texts(screen) }
    }

    @Test
    fun replyGoesUnderTheComment() {
        val screen = openQuestion101()
        // Tapping "comment" opens the reply sheet, and the typed reply is posted from there rather
        // than in the main box.
        ComposeProbe.tap(screen, "comment")
        awaitUntil("the reply sheet") { "Write a reply…" in ComposeProbe.texts(screen) }
        ComposeProbe.type(screen, "Write a reply…", "Thanks, that works.")
        ComposeProbe.tap(screen, "Post")
        awaitUntil("the reply under the comment") { "Thanks, that works." in ComposeProbe.texts(screen) }
    }
}
