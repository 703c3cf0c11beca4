/*
 * Service that does all its work in onCreate: it injects dependencies, checks the "other" toggle
 * in NotificationSharedPreference, and then posts a daily quiz notification through
 * NotificationHelper. Tapping the notification opens SplashActivity on a back stack built from the
 * parent chain declared for MainActivity. When the toggle is off, onCreate returns before any
 * notification or intent is built.
 */
package com.prirevel.app.notifications

import android.app.PendingIntent
import android.app.Service
import android.app.TaskStackBuilder
import android.content.Intent
import android.os.IBinder
import app.notification.NotificationHelper
import com.prirevel.app.ui.main.MainActivity
import com.prirevel.app.ui.splash.SplashActivity
import app.di5.AppInjector
import app.reminder.Reminders
import preferences.NotificationSharedPreference
import javax.inject.Inject

class NotifyService : Service() {
    override fun onBind(intent: Intent): IBinder? {
        throw UnsupportedOperationException("Not yet implemented")
    }

    /**
     * This starting text is replaced before the only notify call, so the code here never shows it.
     */
    private var message = "Hey, we've got something for you !"

    @Inject
    lateinit var notificationSharedPreference: NotificationSharedPreference

    @Inject
    lateinit var notificationService: NotificationHelper

    override fun onCreate() {
        // Injection must run first, because the preference check below reads an injected field.
        AppInjector.component().inject(this)

        // Skip when this notification type is turned off
        if (!notificationSharedPreference.isOtherEnabled()) {
            return
        }

        // Build the message
        message = Reminders.getDailyQuizMessage()

        val notificationIntent = Intent(applicationContext, SplashActivity::class.java)

        // The parent chain declared for MainActivity is placed beneath the splash intent, so
        // pressing Back from the opened screen walks that chain.
        val stackBuilder = TaskStackBuilder.create(applicationContext).apply {
            addParentStack(MainActivity::class.java)
            addNextIntent(notificationIntent)
        }

        // Request code 0 with FLAG_UPDATE_CURRENT makes repeat calls reuse one PendingIntent and
        // replace its extras.
        val pendingIntent = stackBuilder.getPendingIntent(
            0,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        notificationService.notify(
            NotificationHelper.NotificationData(
                title = "Daily Quiz Notification",
                message = message,
                action = pendingIntent
            )
        )
    }
}
