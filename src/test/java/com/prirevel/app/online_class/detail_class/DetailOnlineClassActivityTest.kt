/*
 * Exercises the screen of an enrolled class, Biology Lab, opened as the class list opens it.
 * open() waits for the live sessions tab, which shows first, then switches to the notice board.
 * One test steps through the assignments and learning module tabs. The other likes an announcement
 * and lets the delayed send reach the backend. It reads the like back on a second copy of the
 * screen and follows the comment button to post a reply. Finally it ends the student's sessions,
 * so that an unlike fails on the server and must be rolled back.
 */
package com.prirevel.app.online_class.detail_class

import com.prirevel.app.AppTestRunner
import com.prirevel.app.ComposeProbe
import com.prirevel.app.awaitStartedActivity
import com.prirevel.app.awaitUntil
import com.prirevel.app.composeNodes
import com.prirevel.app.online_class.openClass
import com.prirevel.app.online_class.openClassList
import com.prirevel.app.texts
import com.prirevel.app.shows
import com.prirevel.app.tap
import com.prirevel.app.signIn
import com.prirevel.app.ui.discussion.main.DiscussionMainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.os.Looper
import java.time.Duration

/** An enrolled class's live sessions, notice board, assignments and modules; like and comment on an announcement. */
@RunWith(AppTestRunner::class)
class DetailOnlineClassActivityTest {
    /**
     * May be called more than once in a test; each call builds a new class list and a new class
     * screen.
     */
    private fun open(): DetailOnlineClassActivity {
        val intent = openClassList().openClass("Biology Lab")
        val detail = Robolectric.buildActivity(DetailOnlineClassActivity::class.java, intent).setup().get()
        awaitUntil("live sessions, the first tab of a class with live lessons") { detail.shows("Inside a cell") }
        detail.tap("Notice board")
        awaitUntil("notice board") { detail.shows("Our first topic is the cell.") }
        return detail
    }

    @Test
    fun enrolledClassShowsBoardAssignmentsAndModules() {
        signIn()
        val detail = open()
        detail.tap("Assignments")
        awaitUntil("assignment") { detail.shows("The cell quiz") }
        detail.tap("Learning module")
        awaitUntil("module list") { detail.shows("Cells") }
    }

    /** The count beside the announcement's like icon. */
    private fun DetailOnlineClassActivity.likes() = composeNodes().first { "like" in it.texts() }.parent!!.children.flatMap { it.texts() } - "like"

    @Test
    fun announcementIsLikedAndOpensItsComments() {
        signIn()
        val detail = open()
        detail.tap("like")
        // The count read from the like icon's siblings must become exactly "1".
        awaitUntil("like counted") { detail.likes() == listOf("1") }
        // Advances the main looper 60 × 20 ms = 1.2 s, past the send delay. The short real sleeps
        // let replies from other threads arrive in between.
        repeat(60) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(10) }  // sent after 0.55 s
        // A second screen loads the class again from the backend, so a count of 1 there shows that
        // the like was stored, not only drawn.
        val fresh = open()
        awaitUntil("like read back from the server") { fresh.likes() == listOf("1") }
        // The comment button of the first screen is used; the intent it starts must name
        // DiscussionMainActivity.
        detail.tap("comment")
        val comments = detail.awaitStartedActivity()
        assertEquals(DiscussionMainActivity::class.java.name, comments.component?.className)
        val discussion = Robolectric.buildActivity(DiscussionMainActivity::class.java, comments).setup().get()
        awaitUntil("the announcement's comments") { discussion.shows("Thank you, we will.") }
        // A reply to a comment is listed under that comment.
        ComposeProbe.tap(discussion, "comment")
        // Tapping "comment" on a listed comment opens a reply sheet, whose field has the
        // placeholder "Write a reply…".
        awaitUntil("the reply sheet") { "Write a reply…" in ComposeProbe.texts(discussion) }
        ComposeProbe.type(discussion, "Write a reply…", "See you on Monday.")
        ComposeProbe.tap(discussion, "Post")
        awaitUntil("the reply under the comment") { "See you on Monday." in ComposeProbe.texts(discussion) }
        ShadowDialog.getLatestDialog().cancel() // the sheet closed (back)
        // An unlike that the server refuses (the session has ended) is taken back: still liked, the count as it was.
        AppTestRunner.backend.accounts.endSessions(AppTestRunner.backend.accounts.users().first { it.email == "student@example.com" })
        fresh.tap("like")
        // Two waits: first the unlike showing, then its rollback. A single wait for "1" would pass
        // before the tap had any effect.
        awaitUntil("unlike shown") { fresh.likes() != listOf("1") }
        awaitUntil("unlike taken back") { fresh.likes() == listOf("1") }
    }
}
