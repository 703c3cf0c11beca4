/*
 * Counts runs of a lives reminder in a shared preference and posts a notification on each of the
 * first five runs while reminders are enabled. The counter goes up before the enabled check, so
 * runs with reminders off still count toward the limit. On the fifth run the final reminder
 * strings are used and the worker cancels its own work id, so it is not scheduled again. Every
 * path returns success.
 */
package com.prirevel.app.notifications

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.network4.NetworkClientFactory
import javax.inject.Inject
import app.notification.NotificationHelper
import preferences.NotificationSharedPreference
import app.resources2.StringIds

class LivesReminderWorker(appContext: Context, workerParams: WorkerParameters)
    : CoroutineWorker(
    appContext,
    workerParams
) {

    init {
        NetworkClientFactory
            .createClient()
            .injectLivesReminderWorker(this)
    }

    @Inject
    lateinit var notificationService: NotificationHelper

    @Inject
    lateinit var notificationSharedPreference: NotificationSharedPreference

    override suspend fun doWork(): Result {
        // The increment is written to the preference, so the count persists across runs and
        // process restarts.
        notificationSharedPreference.livesReminderCount += 1
        if (!notificationSharedPreference.isReminderEnabled())
            return Result.success()

        // Runs after the fifth, e.g. a sixth run that starts before the cancellation takes effect,
        // end without posting.
        if (notificationSharedPreference.livesReminderCount > 5)
            return Result.success()

        val title: String
        val message: String
        if (notificationSharedPreference.livesReminderCount == 5) {
            title = applicationContext.getString(
                StringIds.livesFinalReminderMessage
            )
            message = applicationContext.getString(
                StringIds.livesFinalReminderTitle
            )
            // last reminder: stop this work from running again
            WorkManager.getInstance(applicationContext)
                .cancelWorkById(this@LivesReminderWorker.id)
        } else {
            // On runs one to four the current count is the format argument, e.g. the third run
            // passes 3.
            title = applicationContext.getString(
                StringIds.livesReminderMessage,
                notificationSharedPreference.livesReminderCount
            )
            message = applicationContext.getString(
                StringIds.livesReminderTitle
            )
        }

        notificationService.notify(
            NotificationHelper.NotificationData(
                title = message,
                message = title
            )
        )
        return Result.success()
    }
}
