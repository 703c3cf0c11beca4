package com.prirevel.app.notifications

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.reminders.ReminderScheduler
import com.prirevel.app.AppTestRunner
import com.prirevel.app.signIn
import com.prirevel.app.ui.main.MainActivity
import com.prirevel.app.user.service.notification.last_visit.LastVisitReminderWorker
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import app.di9.DataComponent
import app.module.registry.ModuleRegistry

/** Job 67: study reminders are scheduled with WorkManager and, when their worker runs, post a notification. */
@RunWith(AppTestRunner::class)
class ReminderWorkersTest {
    private val app = RuntimeEnvironment.getApplication()
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    private val workManager get() = WorkManager.getInstance(app)

    /** Runs a worker as WorkManager would once its delay is over (work-testing is not served here). */
    private fun <W : CoroutineWorker> run(type: Class<W>, input: Data = Data.EMPTY): ListenableWorker.Result {
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0,
            executor, WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            { _, _, _ -> SettableFuture.create<Void>().apply { set(null) } },
            { _, _, _ -> SettableFuture.create<Void>().apply { set(null) } })
        val worker = type.getConstructor(Context::class.java, WorkerParameters::class.java).newInstance(app, params)
        return runBlocking { worker.doWork() }
    }

    private fun titles() = notifications.allNotifications.map { it.extras.getString(Notification.EXTRA_TITLE) }

    @Test
    fun homeSchedulesComeBackRemindersThatNotifyWhenRun() {
        Robolectric.buildActivity(MainActivity::class.java, signIn()).setup()
        for (name in listOf("REMINDER_24_HORUS", "REMINDER_48_HORUS")) {
            assertEquals(WorkInfo.State.ENQUEUED, workManager.getWorkInfosForUniqueWork(name).get().single().state)
        }
        assertEquals(ListenableWorker.Result.success(), run(LastVisitReminderWorker::class.java))
        assertEquals(1, notifications.allNotifications.size)
    }

    @Test
    fun dailyReminderFollowsItsSwitch() {
        signIn()
        run(DailyReminderWorker::class.java)
        assertEquals(listOf("Hello from PBot \ud83d\udc4b"), titles())
        ModuleRegistry.get(DataComponent::class).get().analyticsRepository.setReminderEnabled(false)
        run(DailyReminderWorker::class.java)
        assertEquals(1, notifications.allNotifications.size)
    }

    @Test
    fun coinReminderWaitsForTwelveHoursBeforeTheEnd() {
        ReminderScheduler(app).scheduleCoinReminder("reminder_coin", 6 * 3600)
        assertTrue(workManager.getWorkInfosForUniqueWork("reminder_coin").get().isEmpty())
        ReminderScheduler(app).scheduleCoinReminder("reminder_coin", 24 * 3600)
        assertEquals(WorkInfo.State.ENQUEUED, workManager.getWorkInfosForUniqueWork("reminder_coin").get().single().state)
    }
}
