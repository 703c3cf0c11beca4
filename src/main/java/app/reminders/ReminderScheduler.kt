/*
 * Schedules reminder notifications through WorkManager: a one-time coin reminder and a periodic
 * lives reminder. Both requests get the same constraints (no network needed, battery and storage
 * not low). Both are enqueued as unique work named and tagged by the identifier with REPLACE, so
 * scheduling again under the same identifier supersedes the pending request. The coin reminder is
 * timed to run 12 hours before its countdown ends and is skipped when the countdown is shorter
 * than that.
 */
package app.reminders

import javax.inject.Inject

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.prirevel.app.notifications.CoinReminderWorker
import com.prirevel.app.notifications.LivesReminderWorker
import java.util.Calendar
import java.util.concurrent.TimeUnit

class ReminderScheduler @Inject constructor(private val context: Context) {

    fun scheduleCoinReminder(identifier: String, countDownInSecond: Int) {
        // Moment the countdown ends: now plus countDownInSecond seconds.
        val reminderCalendar = Calendar.getInstance().apply {
            add(Calendar.SECOND, countDownInSecond)
        }
        val minimumInHours = Calendar.getInstance().apply {
            this.add(Calendar.HOUR, 12)
        }

        // millis from 12 hours after now until the reminder time; negative when the reminder is due sooner
        val instantSchedule = reminderCalendar.timeInMillis - minimumInHours.timeInMillis

        // The delay works out to countDownInSecond minus 12 hours. For example, 50400 s (14 h)
        // gives a 2 h delay, so the worker runs 12 hours before the countdown ends. A countdown of
        // 36000 s (10 h) gives a negative value, so nothing is enqueued and any earlier work under
        // this identifier stays as it was.
        if (instantSchedule < 0) {
            return
        }

        val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                .setRequiresBatteryNotLow(true)
                .setRequiresStorageNotLow(true)
                .build()

        val workManager = WorkManager.getInstance(context)

        val workRequest = OneTimeWorkRequest.Builder(CoinReminderWorker::class.java)
                .setConstraints(constraints)
                .setInitialDelay(instantSchedule, TimeUnit.MILLISECONDS)
                .addTag(identifier)
                .build()

        // REPLACE cancels pending work with this unique name before enqueuing the new request.
        workManager.enqueueUniqueWork(identifier, ExistingWorkPolicy.REPLACE, workRequest)
    }

    /**
     * The first run waits secondRemaining seconds, while the repeat interval is in milliseconds.
     * WorkManager does not allow periodic intervals shorter than 15 minutes.
     */
    fun scheduleLivesReminder(identifier: String, secondRemaining: Long, milisRegenInterval: Long) {

        val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                .setRequiresBatteryNotLow(true)
                .setRequiresStorageNotLow(true)
                .build()

        val workRequest = PeriodicWorkRequest.Builder(LivesReminderWorker::class.java,
                milisRegenInterval, TimeUnit.MILLISECONDS)
                .setConstraints(constraints)
                .setInitialDelay(secondRemaining, TimeUnit.SECONDS)
                .addTag(identifier)
                .build()

        val workManager = WorkManager.getInstance(context)

        workManager.enqueueUniquePeriodicWork(identifier, ExistingPeriodicWorkPolicy.REPLACE, workRequest)

    }

}
