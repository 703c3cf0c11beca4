/*
 * Posts one reminder notification through WorkManager, with the text picked at random for either a
 * student or a parent. The init block injects every lateinit dependency at construction, so they
 * are ready before doWork runs. doWork reads the IS_STUDENT input flag and asks the matching
 * builder for a ReminderContent. That builder takes the user's name from UserSharedPreference and
 * an avatar from ReminderNotifier. The title, message and image then go to NotificationHelper in
 * big-text style, and the work reports success.
 */
package com.prirevel.app.user.service.notification.last_visit

import preferences.NotificationSharedPreference
import app.preference.UserSharedPreference
import android.content.Context
import android.graphics.Bitmap
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.notification.NotificationHelper
import app.reminder.ReminderNotifier
import app.resources.ResourceProvider
import app.di5.AppInjector
import javax.inject.Inject
import kotlin.random.Random

class LastVisitReminderWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    companion object

    @Inject
    lateinit var notificationSharedPreference: NotificationSharedPreference

    @Inject
    lateinit var userSharedPreference: UserSharedPreference

    @Inject
    lateinit var resourceProvider: ResourceProvider

    @Inject
    lateinit var notificationService: NotificationHelper

    @Inject
    lateinit var notificationUtils: ReminderNotifier

    /**
     * Injection has to happen here and not in doWork, because reading any of these lateinit fields
     * before it throws UninitializedPropertyAccessException.
     */
    init {
        AppInjector.component().injectLastVisitReminderWorker(this)
    }

    private fun buildParentReminder(): ReminderContent {
        // orEmpty keeps a missing name from printing as "null", so the title reads "Hi, ! " with
        // an empty gap instead.
        val name = userSharedPreference.user.name.orEmpty()
        // The range 0..5 holds six values, but only 1 to 4 have their own branches. Both 0 and 5
        // fall to else, so the "Urgent Reminder" text comes up for two of the six draws.
        return when ((0..5).random(Random)) {
            1 -> {
                ReminderContent(
                    "Kembalikan semangat belajar Anak!",
                    "Jom lihat aktiviti anak anda di Prirevel hari ini \uD83D\uDE80",
                    notificationUtils.randomAvatar()
                )
            }

            2 -> {
                ReminderContent(
                    "Pandai miss you \uD83D\uDC9A",
                    "It's been a week since your last visit. Let's check how your child’s doing!",
                    notificationUtils.randomAvatar()
                )
            }

            3 -> {
                ReminderContent(
                    "Hi, $name! \uD83E\uDD79",
                    "You might want to check your child’s latest activity in Prirevel \uD83D\uDCD6",
                    notificationUtils.randomAvatar()
                )
            }

            4 -> {
                ReminderContent(
                    "Are you still there? \uD83D\uDC40",
                    "Let’s check if Prirevel has new updates for you",
                    notificationUtils.randomAvatar()
                )
            }

            else -> {
                ReminderContent(
                    "Urgent Reminder \uD83D\uDEA8",
                    "Your children want you to see their latest activity in Prirevel this week",
                    notificationUtils.randomAvatar()
                )
            }
        }
    }

    private fun buildStudentReminder(): ReminderContent {
        val name = userSharedPreference.user.name.orEmpty()
        // Here 0..4 holds five values, and 4 is the only one that reaches else, so each of the
        // five texts has a one-in-five chance.
        return when ((0..4).random(Random)) {
            0 -> {
                ReminderContent(
                    "PBot rindu kamu \uD83D\uDC9A",
                    "It’s been 24 hours; PBot is waiting to learn with you",
                    notificationUtils.randomAvatar()
                )
            }

            1 -> {
                ReminderContent(
                    "Don’t break your streak \uD83D\uDC94",
                    "You don’t want to break your streak, right? Jom practice",
                    notificationUtils.randomAvatar()
                )
            }

            2 -> {
                ReminderContent(
                    "Hei, $name! \uD83E\uDD39",
                    "Streak mesti maintain! Kuiz Prirevel sedang tunggu tu",
                    notificationUtils.randomAvatar()
                )
            }

            3 -> {
                ReminderContent(
                    "Mana $name ni? \uD83E\uDD14",
                    "Alamak, belum belajar  Prirevel lagi hari ini. Jom ulangkaji sama-sama",
                    notificationUtils.randomAvatar()
                )
            }

            else -> {
                ReminderContent(
                    "Urgent Reminder \uD83D\uDEA8",
                    "Your streak is in danger! 5 minutes of practice can keep it going.",
                    notificationUtils.randomAvatar()
                )
            }
        }
    }

    override suspend fun doWork(): Result {
        // A request built without the IS_STUDENT key defaults to true and gets student text.
        val reminderContent = if (inputData.getBoolean("IS_STUDENT", true)) {
            buildStudentReminder()
        } else {
            buildParentReminder()
        }
        notificationService.notify(
            NotificationHelper.NotificationData(
                title = reminderContent.title,
                message = reminderContent.message,
                image = reminderContent.image,
                isBigTextStyle = true
            )
        )
        // Success is returned once notify finishes, so WorkManager does not retry this run.
        return Result.success()
    }

    /**
     * Holds the pieces of one notification, so each builder's random choice can be handed to
     * notify in a single step.
     */
    private class ReminderContent(
        val title: String,
        val message: String,
        val image: Bitmap
    )
}
