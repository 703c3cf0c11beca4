/*
 * Schedules a repeating background reminder through WorkManager and supplies what a reminder
 * shows: a greeting picked from a rotating set of templates with the user's name filled in, and a
 * randomly chosen avatar bitmap. The three methods are independent, and none of them reads
 * anything another one writes. The avatar resources and templates are fixed arrays held by each
 * instance, and only randomAvatar uses the injected context.
 */
package app.reminder

import javax.inject.Inject

import user.ReminderNotifierApi
import app.resources2.DrawableIds
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.prirevel.app.user.service.notification.AlertWorker
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import java.util.Random
import java.util.concurrent.TimeUnit

class ReminderNotifier @Inject constructor(private val context: Context): ReminderNotifierApi {
    private val avatarResIds = arrayOf(
        DrawableIds.avatar1,
        DrawableIds.avatar2,
        DrawableIds.avatar3,
        DrawableIds.avatar4,
        DrawableIds.avatar5,
        DrawableIds.avatar6,
        DrawableIds.avatar7,
        DrawableIds.avatar8,
        DrawableIds.avatar9
    )
    private var messageTemplates = arrayOf(
        "[NAME], forget something? Your Lumora quizzes is waiting..",
        "[NAME], we have not seen you in a while. Lumora miss you....",
        "[NAME], Lumora hope you are feeling well. All the best with your study."
    )

    /**
     * The period is 24 * everyDay hours, so everyDay 3 gives a 72-hour interval, and the first run
     * always waits 24 hours. The identifier string is both the tag and the unique work name, so
     * REPLACE means a second call with the same identifier cancels the earlier schedule. The work
     * is scheduled on the context passed in, not on the injected one.
     */
    override fun scheduleReminder(everyDay: Int, identifier: Int, context: Context){
        // schedule a reminder repeating every given number of days
        val constraints: Constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
            .setRequiresBatteryNotLow(true)
            .setRequiresStorageNotLow(true)
            .build()
        val alertWorker = PeriodicWorkRequest.Builder(AlertWorker::class.java, 24L * everyDay, TimeUnit.HOURS)
            .setConstraints(constraints)
            .setInitialDelay(24, TimeUnit.HOURS)
            .addTag(identifier.toString())
            .build()

        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(identifier.toString(), ExistingPeriodicWorkPolicy.REPLACE, alertWorker)
    }

    fun buildReminderMessage(currentDay: Int, name: String): String {

        // currentDay must not be negative, because a negative remainder would index outside the
        // array. With three templates, day 4 picks index 1, and every "[NAME]" in that template is
        // replaced.
        return messageTemplates[currentDay % messageTemplates.size].replace("[NAME]", name)
    }

    fun randomAvatar(): Bitmap {

        // Each call makes a new Random and decodes a new bitmap, and nextInt(9) picks an index
        // from 0 to 8.
        return BitmapFactory.decodeResource(context.resources, avatarResIds[Random().nextInt(avatarResIds.size)])
    }
}
