/*
 * Queues two delayed one-time runs of LastVisitReminderWorker for the parent case, one at 168
 * hours and one at 192 hours, each under its own unique work name. Both runs share the same
 * constraints and carry an "IS_STUDENT" flag of false in their input data.
 */
package reminder

import javax.inject.Inject

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.prirevel.app.user.service.notification.last_visit.LastVisitReminderWorker
import java.util.concurrent.TimeUnit

class ParentReminderService @Inject constructor(private val context: Context) {
    /**
     * The tag is also the unique work name, so calling again with the same tag replaces the
     * pending request and restarts its delay.
     */
    private fun scheduleReminder(tag: String, delayHours: Long) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
            .setRequiresBatteryNotLow(true)
            .build()

        val data = Data.Builder()
            .putBoolean("IS_STUDENT", false)
            .build()

        val workManager = WorkManager.getInstance(context)
        val workRequest = OneTimeWorkRequest.Builder(LastVisitReminderWorker::class.java)
            .setConstraints(constraints)
            .setInitialDelay(delayHours, TimeUnit.HOURS)
            .setInputData(data)
            .addTag(tag)
            .build()

        workManager.enqueueUniqueWork(tag, ExistingWorkPolicy.REPLACE, workRequest)
    }

    fun scheduleParentReminders() {
        scheduleReminder("PARENT_REMINDER_168_HOURS", 168L)  // 7 days
        scheduleReminder("PARENT_REMINDER_192_HOURS", 192L)  // 8 days
    }
}
