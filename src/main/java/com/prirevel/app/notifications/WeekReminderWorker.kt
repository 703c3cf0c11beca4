/*
 * Counts its own runs in preferences and shows a reminder only on the first two, using a different
 * string for each run; every later run succeeds without notifying. The counter is incremented
 * before it is read, so the first run sees 1.
 */
package com.prirevel.app.notifications

import preferences.NotificationSharedPreference
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.di5.AppInjector
import javax.inject.Inject
import app.notification.NotificationHelper
import app.resources2.StringIds

class WeekReminderWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    @Inject
    lateinit var notificationSharedPreference: NotificationSharedPreference

    @Inject
    lateinit var notificationService: NotificationHelper

    init {
        // Injection happens at construction, so both fields are set before doWork runs.
        AppInjector.component().injectWeekReminderWorker(this)
    }

    override suspend fun doWork(): Result {
        // The count persists between runs: a stored 0 becomes 1 (first message), 1 becomes 2
        // (second message), and 2 becomes 3 (no notification).
        notificationSharedPreference.setWeekReminderCount(notificationSharedPreference.getWeekReminderCount() + 1)
        return when {
            // Only the first two runs show a reminder.
            notificationSharedPreference.getWeekReminderCount() > 2 -> Result.success()

            else -> {
                val message = if (notificationSharedPreference.getWeekReminderCount() == 1)
                    applicationContext.getString(StringIds.weekReminderFirst)
                else applicationContext.getString(StringIds.weekReminderSecond)

                notificationService.notify(
                    NotificationHelper.NotificationData(
                        title = "Brightowl Reminder",
                        message = message
                    )
                )
                // Success is returned in both branches, so no retry is ever requested.
                Result.success()
            }
        }
    }
}
