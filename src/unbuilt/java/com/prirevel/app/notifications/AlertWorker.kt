/*
 * WorkManager coroutine job that posts a reminder notification only while the alert toggle is on,
 * building the text from the stored reminder count and the user's name, then advancing that count
 * for the next run.
 */
package com.prirevel.app.notifications

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.di5.AppInjector
import app.notification.NotificationHelper
import app.reminder.Reminders
import preferences.NotificationSharedPreference
import app.preference.UserSharedPreference
import javax.inject.Inject

class AlertWorker(appContext: Context, workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams) {

    @Inject
    lateinit var userRepository: UserSharedPreference

    @Inject
    lateinit var notificationSharedPreference: NotificationSharedPreference

    @Inject
    lateinit var notificationService: NotificationHelper

    init {
        // Fields are injected inside init, so they are ready before WorkManager calls doWork.
        AppInjector.component().inject(this)
    }

    override suspend fun doWork(): Result {

        // A disabled alert still returns success, so WorkManager neither retries the job nor marks
        // it failed.
        if (!notificationSharedPreference.isAlertEnabled()) {
            return Result.success()
        }

        val message = Reminders.buildReminderMessage(
            userRepository.reminderCount,
            userRepository.user.name ?: "Hello"
        )

        notificationService.notify(
            NotificationHelper.NotificationData(
                title = "Alert",
                message = message
            )
        )

        // The count rises only after notify, so the next run builds its message from the following
        // count; SplashActivity sets it back to 0 on each launch.
        userRepository.reminderCount += 1
        return Result.success()
    }
}
