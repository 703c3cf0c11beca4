package com.prirevel.app.notifications

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.widget.CompoundButton
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.prirevel.app.AppTestRunner
import com.prirevel.app.R
import com.prirevel.app.awaitUntil
import com.prirevel.app.signIn
import com.prirevel.app.splash.splash.SplashActivity
import com.prirevel.app.ui.main.MainActivity
import com.prirevel.app.ui.notification_preference.NotificationPreferenceActivity
import com.prirevel.app.user.service.notification.AlertWorker
import com.prirevel.app.user.service.notification.last_visit.LastVisitReminderWorker
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.TemporalAdjusters
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app schedules its study reminders with WorkManager; run when due, they post notifications. */
@RunWith(AppTestRunner::class)
class ReminderWorkersTest {
    private val app = RuntimeEnvironment.getApplication()
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /** WorkManager's test driver in place of the start's WorkManager: it runs work when the test says its time has come. */
    @Before
    fun testWorkManager() = WorkManagerTestInitHelper.initializeTestWorkManager(app)

    private fun scheduled(worker: Class<*>) = WorkManager.getInstance(app).getWorkInfosByTag(worker.name).get()
        .filter { it.state == WorkInfo.State.ENQUEUED }

    /** Runs the scheduled work of [worker] as if its delay were over, one at a time, [then] after each; returns how many ran. */
    private fun run(worker: Class<*>, periodOver: Boolean = false, then: () -> Unit = {}) = scheduled(worker).onEach {
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        driver.setAllConstraintsMet(it.id)
        if (periodOver) driver.setPeriodDelayMet(it.id) else driver.setInitialDelayMet(it.id)
        then()
    }.size

    private fun titles() = notifications.allNotifications.map { it.extras.getString(Notification.EXTRA_TITLE) }

    @Test
    fun homeSchedulesComeBackLivesAndCoinRemindersThatNotifyWhenRun() {
        Robolectric.buildActivity(MainActivity::class.java, signIn()).setup()
        awaitUntil("the quiz panel's lives reminder") { scheduled(LivesReminderWorker::class.java).isNotEmpty() }
        // The coin reminder comes 12 hours before the week's experience expires (Monday 00:00), none later.
        val coins = if (LocalDateTime.now().plusHours(12) <= LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY)).atStartOfDay()) 1 else 0
        // Each run's notification is awaited before the next: a notification's id is the millisecond it is posted at,
        // so two posted at one moment would be one.
        var posted = 0
        assertEquals(listOf(2, 1, coins), listOf(LastVisitReminderWorker::class.java, LivesReminderWorker::class.java,
            CoinReminderWorker::class.java).map { run(it) { posted++; awaitUntil("notification $posted") { notifications.allNotifications.size == posted } } })
    }

    /** Runs [worker]'s one scheduled work, which posts [title]; with [switch] of the notification settings off, its next run posts nothing. */
    private fun followsItsSwitch(worker: Class<*>, title: String, switch: Int) {
        awaitUntil("the scheduled work") { scheduled(worker).isNotEmpty() }
        assertEquals(1, run(worker))
        awaitUntil("the first run's notification") { titles() == listOf(title) }
        Robolectric.buildActivity(NotificationPreferenceActivity::class.java, Intent(app, NotificationPreferenceActivity::class.java))
            .setup().get().findViewById<CompoundButton>(switch).isChecked = false
        val work = scheduled(worker).single()
        run(worker, periodOver = true)
        awaitUntil("the next period's run") { WorkManager.getInstance(app).getWorkInfoById(work.id).get()!!.nextScheduleTimeMillis > work.nextScheduleTimeMillis }
        assertEquals(1, notifications.allNotifications.size)
    }

    @Test
    fun dailyReminderThatLoggingInSetFollowsItsSwitch() {
        signIn()
        followsItsSwitch(DailyReminderWorker::class.java, "Hello from PBot \ud83d\udc4b", R.id.switchOne)
    }

    @Test
    fun comeBackAlertThatTheStartSchedulesFollowsTheThirdSwitch() {
        signIn()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        followsItsSwitch(AlertWorker::class.java, "Alert", R.id.switchThree)
    }
}
