/*
 * Posts a personal daily reminder when reminders are enabled. The text comes from the user's first
 * name and gender flag, and a random image from the app resources is attached with big-text style
 * off. The init block injects the fields before doWork uses them, and every path returns success.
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
import app.preference.UserSharedPreference
import app.util2.AppHelper

class DailyReminderWorker(
    private val appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(
    appContext,
    workerParams
) {
    init {
        NetworkClientFactory
            .createClient()
            .injectDailyReminderWorker(this)
    }

    @Inject
    lateinit var notificationService: NotificationHelper

    @Inject
    lateinit var userSharedPreference: UserSharedPreference

    @Inject
    lateinit var notificationSharedPreference: NotificationSharedPreference

    override suspend fun doWork(): Result {
        // With reminders off the worker ends as a success without posting, so the run is not
        // retried.
        if (!notificationSharedPreference.isReminderEnabled()) return Result.success()
        // A null name becomes empty, and substringBefore(" ") keeps the text before the first
        // space, e.g. "first second" gives "first"; a name with no space is passed whole.
        val firstName = userSharedPreference.user.name.orEmpty()
        val isMale = userSharedPreference.isMale()
        val content = AppHelper.buildReminderMessage(
            firstName.substringBefore(" "),
            isMale
        )
        // A new random image is drawn on each run, so repeated reminders can show different
        // pictures.
        val bitmap = AppHelper.getRandomImage(appContext.resources)
        notificationService.notify(
            NotificationHelper.NotificationData(
                "Hello from PBot \ud83d\udc4b",
                content,
                image = bitmap,
                isBigTextStyle = false
            )
        )

        return Result.success()
    }
}
