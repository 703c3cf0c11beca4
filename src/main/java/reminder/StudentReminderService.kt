/*
 * Queues two delayed one-time runs of LastVisitReminderWorker, one at 24 hours and one at 48
 * hours, each under a unique work name that is also its tag. Unlike the parent service, these
 * requests set no input data.
 */
package reminder

import javax.inject.Inject

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.prirevel.app.user.service.notification.last_visit.LastVisitReminderWorker
import java.util.concurrent.TimeUnit

class StudentReminderService @Inject constructor(private val context: Context) {
    private fun schedule24HourReminder() {
        // The run waits until the battery is not low, and it accepts any network state, including
        // no network.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
            .setRequiresBatteryNotLow(true)
            .build()

        val workManager = WorkManager.getInstance(context)
        val workRequest = OneTimeWorkRequest.Builder(LastVisitReminderWorker::class.java)
            .setConstraints(constraints)
            .setInitialDelay(24, TimeUnit.HOURS)
            .addTag("REMINDER_24_HORUS")
            .build()

        // REPLACE cancels any pending request with this name, so each call to scheduleReminders
        // pushes this reminder out to a full 24 hours from now.
        workManager.enqueueUniqueWork(
            "REMINDER_24_HORUS",
            ExistingWorkPolicy.REPLACE,
            workRequest
        )
    }

    private fun schedule48HourReminder() {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
            .setRequiresBatteryNotLow(true)
            .build()

        val workManager = WorkManager.getInstance(context)
        val workRequest = OneTimeWorkRequest.Builder(LastVisitReminderWorker::class.java)
            .setConstraints(constraints)
            .setInitialDelay(48, TimeUnit.HOURS)
            .addTag("REMINDER_48_HORUS")
            .build()

        workManager.enqueueUniqueWork(
            "REMINDER_48_HORUS",
            ExistingWorkPolicy.REPLACE,
            workRequest
        )
    }

    /**
     * The two requests are independent of each other, and neither waits for the other to run.
     */
    fun scheduleReminders() {
        schedule24HourReminder()  // 24 hours delay

        schedule48HourReminder()  // 48 hours delay
    }
}
