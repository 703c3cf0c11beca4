/*
 * Implements ReminderCallbacks by forwarding each call to the parent or student reminder service,
 * which does the WorkManager scheduling.
 */
package reminder

import notification.ReminderCallbacks

class ReminderScheduler(
    private val lastVisitParentReminderService: ParentReminderService,
    private val lastVisitStudentReminderService: StudentReminderService
) : ReminderCallbacks {

    override fun scheduleParentReminders() {
        lastVisitParentReminderService.scheduleParentReminders()
    }

    override fun scheduleStudentReminders() {
        lastVisitStudentReminderService.scheduleReminders()
    }
}
