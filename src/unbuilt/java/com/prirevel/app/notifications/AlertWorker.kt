package com.prirevel.app.notifications

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import aa.NotificationService
import ed.ApiEndpoints
import k9.ComponentHolder
import preferences.NotificationSharedPreference
import qa.UserRepository
import javax.inject.Inject

class AlertWorker(appContext: Context, workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams) {

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var notificationSharedPreference: NotificationSharedPreference

    @Inject
    lateinit var notificationService: NotificationService

    init {
        // Injection runs in the constructor, so the @Inject fields below are set before doWork
        // reads any of them.
        ComponentHolder.component().inject(this)
    }

    override suspend fun doWork(): Result {

        // With alerts off, the run still reports success, so nothing is sent and reminderCount
        // stays unchanged.
        if (!notificationSharedPreference.isAlertEnabled()) {
            return Result.success()
        }

        val message = ApiEndpoints.buildReminderMessage(
            userRepository.reminderCount,
            userRepository.user.name ?: "Hello"
        )

        notificationService.send(
            NotificationService.Notification(
                title = "Alert",
                message = message
            )
        )

        // The count grows only after a send, so the next run builds its message from the new
        // value.
        userRepository.reminderCount += 1
        return Result.success()
    }
}
