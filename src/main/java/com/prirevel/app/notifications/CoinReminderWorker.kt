/*
 * Posts a coin reminder notification when reminders are enabled in the notification preference and
 * not paused in the user's app settings. Every path returns success, whether it posts or skips.
 * The dependencies are filled in by the init block, so they are set before doWork reads them.
 */
package com.prirevel.app.notifications

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.network4.NetworkClientFactory
import javax.inject.Inject
import app.notification.NotificationHelper
import preferences.NotificationSharedPreference
import app.resources2.StringIds
import app.user.UserRepository

class CoinReminderWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(
    appContext,
    workerParams
) {
    init {
        // The lateinit fields below stay unset until injectCoinReminderWorker runs here; reading
        // them earlier throws.
        NetworkClientFactory
            .createClient()
            .injectCoinReminderWorker(this)
    }

    @Inject
    lateinit var notificationService: NotificationHelper

    @Inject
    lateinit var notificationSharedPreference: NotificationSharedPreference

    @Inject
    lateinit var userRepository: UserRepository

    override suspend fun doWork(): Result {
        // A disabled or paused reminder counts as a skip, not a failure, so WorkManager does not
        // retry this run.
        if (!notificationSharedPreference.isReminderEnabled()) return Result.success()
        if (userRepository.getAppSettings().isRemindersPaused) return Result.success()
        val title = applicationContext.getString(StringIds.coinReminderTitle)
        val message = applicationContext.getString(StringIds.coinReminderMessage)
        notificationService.notify(
            NotificationHelper.NotificationData(title, message)
        )
        return Result.success()
    }
}
