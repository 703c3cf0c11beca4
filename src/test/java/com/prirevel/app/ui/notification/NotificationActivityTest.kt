package com.prirevel.app.ui.notification

import app.quiz2.shownTexts
import com.prirevel.app.AppTestRunner
import com.prirevel.app.awaitUntil
import com.prirevel.app.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The home's bell opens NotificationActivity, which lists the user's notifications (GET api/v3/user/notification). */
@RunWith(AppTestRunner::class)
class NotificationActivityTest {
    private fun open() = Robolectric.buildActivity(NotificationActivity::class.java,
        NotificationActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()

    @Test
    fun signedInStudentReadsNotificationsNewestFirstWithUnreadMarked() {
        signIn()
        val screen = open()
        // Each row's texts are TextViews that Compose hosts.
        awaitUntil("the notifications") { "Welcome to Prirevel" in screen.window.decorView.shownTexts() }
        val texts = screen.window.decorView.shownTexts()
        assertTrue(texts.indexOf("Weekly report") in 0 until texts.indexOf("Welcome to Prirevel"))
        // The seed has two unread notifications and one read; the page is then read, so
        // reaching the end of the list asks for page 2, which is empty and ends the paging.
        assertEquals(listOf(true, true, false), screen.viewModel.items.value.map { it.isNew })
        awaitUntil("the end of the list") { screen.viewModel.endReached }
        assertEquals(3, screen.viewModel.items.value.size)
    }
}
