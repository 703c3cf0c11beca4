/*
 * Declares the stored notification settings as get/set pairs: the reminder switch and list, email
 * notifications with their day, alerts, lives counts and the notification time.
 */
package preferences

import platform.model.Reminder

/**
 * Notification switches, reminder times and reminder counters. app.reminder.SharedPrefsReminderStore
 * implements it; the app's graph (DataComponent) provides it.
 */
interface NotificationSharedPreference {
    fun isReminderEnabled(): Boolean
    fun setReminderEnabled(isActive: Boolean)
    fun saveReminders(value: List<Reminder>)
    fun getReminders(): List<Reminder>
    fun getWeekReminderCount(): Int
    fun setWeekReminderCount(count: Int)
    /**
     * The email day is nullable, both when it is read and when it is stored.
     */
    fun getEmailNotificationDay(): String?
    fun setEmailNotificationDay(day: String?)
    fun isEmailNotificationEnabled(): Boolean
    fun setEmailNotificationEnabled(isActive: Boolean)
    fun isAlertEnabled(): Boolean
    fun setAlertEnabled(isActive: Boolean)
    fun getLivesCount(): Int
    fun setLivesCount(value: Int)
    fun setNotificationTime(value: String)
    var livesReminderCount: Int
}
