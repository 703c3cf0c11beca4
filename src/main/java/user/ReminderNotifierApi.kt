package user

import android.content.Context

/**
 * Schedules the "come back" reminder; ReminderNotifier does the work.
 */
interface ReminderNotifierApi {
    fun scheduleReminder(everyDay: Int, identifier: Int, context: Context)
}
