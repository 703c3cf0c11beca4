package com.prirevel.app.ui.notification

import app.resources2.StringIds
import com.prirevel.app.AppTestRunner
import com.prirevel.app.awaitUntil
import com.prirevel.app.notices.NoticeUi
import com.prirevel.app.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** Job 65: the home's bell opens NotificationActivity, which lists the user's notifications (GET api/v3/user/notification). */
@RunWith(AppTestRunner::class)
class NotificationActivityTest {
    private fun open() = Robolectric.buildActivity(NotificationActivity::class.java,
        NotificationActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()

    @Test
    fun signedInStudentReadsNotificationsNewestFirstWithUnreadMarked() {
        signIn()
        val screen = open()
        awaitUntil("the notifications") { "Welcome to Prirevel" in NoticeUi.texts(screen) }
        val texts = NoticeUi.texts(screen)
        assertTrue(texts.indexOf("Weekly report") < texts.indexOf("Welcome to Prirevel"))
        // The seed has two unread notifications and one read; the page is then read, so
        // reaching the end of the list asks for page 2, which is empty and ends the paging.
        assertEquals(listOf(true, true, false), screen.viewModel.items.value.map { it.isNew })
        awaitUntil("the end of the list") { screen.viewModel.endReached }
        assertEquals(3, screen.viewModel.items.value.size)
    }

    @Test
    fun signedOutUserGetsTheEmptyState() {
        val screen = open()
        awaitUntil("the empty state") { screen.getString(StringIds.notificationEmptyMessage) in NoticeUi.texts(screen) }
        assertTrue(screen.viewModel.items.value.isEmpty())
    }
}
