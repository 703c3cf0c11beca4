/*
 * Background worker that posts one reminder alert per run, but only while alerts are enabled in
 * preferences. Its dependencies are injected from the app component in init, so they are set
 * before doWork reads them. The message is built from the stored reminder count and the user's
 * name, and the count is then raised by one, so each run passes a count one higher than the run
 * before.
 */
package com.prirevel.app.user.service.notification

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.di5.AppInjector
import app.notification.NotificationHelper
import preferences.NotificationSharedPreference
import app.preference.UserSharedPreference
import app.reminder.ReminderNotifier
import javax.inject.Inject

class AlertWorker(
    appContext: Context, workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {
    @Inject
    lateinit var userSharedPreference: UserSharedPreference
    @Inject
    lateinit var notificationSharedPreference: NotificationSharedPreference
    @Inject
    lateinit var notificationService: NotificationHelper
    @Inject
    lateinit var notificationUtils: ReminderNotifier

    init {
        // Must run before doWork; reading any of the lateinit fields without it throws
        // UninitializedPropertyAccessException.
        AppInjector.component().injectAlertWorker(this)
    }

    override suspend fun doWork(): Result {
        // Returns success rather than failure, so a disabled alert setting does not count as a
        // failed run.
        if (!notificationSharedPreference.isAlertEnabled()) return Result.success()

        val content = notificationUtils.buildReminderMessage(
            userSharedPreference.lastOnlineReminderCount,
            userSharedPreference.user.name ?: "Hello"
        )
        notificationService.notify(
            NotificationHelper.NotificationData(
                title = "Alert", message = content
            )
        )
        // The count only moves on after notify returns, so a run that throws while notifying
        // leaves it unchanged.
        userSharedPreference.setLastOnlineReminderCount(userSharedPreference.lastOnlineReminderCount + 1)

        return Result.success()
    }
}
