/*
 * Hands pushes to MyFirebaseMessagingService as the system does: it builds the service and calls
 * onMessageReceived with a RemoteMessage. It then reads what the shadow notification manager
 * recorded. The test checks the content intent of each shown notification for its target activity;
 * for a web page push, that activity is started to see the URL load. Two other cases cover the
 * rest. onNewToken must store the token as the session's device id and leave the language alone. A
 * push must post nothing once reminders are off in the analytics repository.
 */
package com.prirevel.app.notifications

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.webkit.WebView
import com.google.firebase.messaging.RemoteMessage
import com.prirevel.app.AppTestRunner
import com.prirevel.app.R
import com.prirevel.app.awaitUntil
import com.prirevel.app.splash.splash.SplashActivity
import com.prirevel.app.ui.web.MainWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import app.di9.DataComponent
import app.module.registry.ModuleRegistry

/** A push arrives (handed to the service as the system does), is shown, and its tap opens its target. */
@RunWith(AppTestRunner::class)
class MyFirebaseMessagingServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Shadow of the system notification manager; allNotifications lists what has been posted.
     */
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /**
     * Every push carries the same title and body under the gcm.n keys. The given pairs are added
     * as plain extras, so a call with none gives a push without a type.
     */
    private fun push(vararg data: Pair<String, String>) {
        val bundle = Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "New lesson")
            putString("gcm.n.body", "Fractions are waiting")
            data.forEach { (k, v) -> putString(k, v) }
        }
        // A new service is created for each push, as the system creates it before it delivers a
        // message.
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(bundle))
    }

    @Test
    fun webPagePushIsShownAndOpensThePage() {
        push("type" to "WEBVIEW", "url" to "https://web.prirevel.example/news/1")
        // The notification may be posted after onMessageReceived returns, so the test waits for it
        // rather than reading at once.
        awaitUntil("the notification") { notifications.allNotifications.isNotEmpty() }
        val shown = notifications.allNotifications.single()
        assertEquals("New lesson", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Fractions are waiting", shown.extras.getString(Notification.EXTRA_TEXT))
        // savedIntent is the intent that the PendingIntent wraps, so the target is checked without
        // sending the intent.
        val target = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainWebActivity::class.java.name, target.component?.className)
        val page = Robolectric.buildActivity(MainWebActivity::class.java, target).setup().get()
        val web = page.findViewById<WebView>(R.id.webWidget)
        // The shadow WebView records the last URL it was asked to load; it must match the push's
        // url exactly.
        awaitUntil("the page") { shadowOf(web).lastLoadedUrl == "https://web.prirevel.example/news/1" }
    }

    @Test
    fun pushWithoutTypeOpensTheApp() {
        // With no type pair, the notification's tap must lead to SplashActivity.
        push()
        awaitUntil("the notification") { notifications.allNotifications.isNotEmpty() }
        val target = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, target.component?.className)
    }

    /** A new push token is what log in and sign up send as the device id; the language stays. */
    @Test
    fun newTokenBecomesTheDeviceId() {
        val session = ModuleRegistry.get(DataComponent::class).get().sessionRepository
        // The language is set first, so the test can show that storing a token does not change it.
        session.setLanguage("en")
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onNewToken("token-2")
        assertEquals("token-2", session.fcmId)
        assertEquals("en", session.getLanguage())
    }

    @Test
    fun pushIsDroppedWhenNotificationsAreOff() {
        ModuleRegistry.get(DataComponent::class).get().analyticsRepository.setReminderEnabled(false)
        push("type" to "WEBVIEW", "url" to "https://web.prirevel.example/news/1")
        // Nothing is expected to appear, so there is no condition to wait for: the looper just
        // runs for one second before the list is checked for emptiness.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
