package preferences

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import platform.model.Reminder
import javax.inject.Inject

/**
 * Notification switches, reminder times and reminder counters, backed by the private
 * "notification_preferences" file. isEnabled and isNotificationEnabled read the same switch, as do
 * the email-notification and weekly-report-day spellings.
 */
class NotificationSharedPreference @Inject constructor(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("notification_preferences", Context.MODE_PRIVATE)

    /**
     * A missing or unreadable entry gives an empty list.
     */
    val reminders: List<Reminder>
        get() = prefs.getString(KEY_REMINDERS, null)
            ?.let { json ->
                runCatching {
                    Gson().fromJson<List<Reminder>>(json, object : TypeToken<List<Reminder>>() {}.type)
                }.getOrNull()
            }
            ?: emptyList()

    val isNotificationEnabled: Boolean
        get() = prefs.getBoolean(KEY_NOTIFICATION_ENABLED, true)

    val isEnabled: Boolean
        get() = isNotificationEnabled

    /** The daily reminder switch of the reminder times (switchOne of NotificationPreferenceActivity). */
    val isDailyReminderEnabled: Boolean
        get() = isSwitchOneChecked()

    var weekReminderCount: Int
        get() = prefs.getInt(KEY_WEEK_REMINDER_COUNT, 0)
        set(value) = prefs.edit().putInt(KEY_WEEK_REMINDER_COUNT, value).apply()

    var livesReminderCount: Int
        get() = prefs.getInt(KEY_LIVES_REMINDER_COUNT, 0)
        set(value) = prefs.edit().putInt(KEY_LIVES_REMINDER_COUNT, value).apply()

    @JvmName("loadReminders")
    fun getReminders(): List<Reminder> = reminders

    fun setReminders(value: List<Reminder>) =
        prefs.edit().putString(KEY_REMINDERS, Gson().toJson(value)).apply()

    fun saveReminders(value: List<Reminder>) = setReminders(value)

    @JvmName("isNotificationSwitchOn")
    fun isNotificationEnabled(): Boolean = isNotificationEnabled

    @JvmName("isSwitchOn")
    fun isEnabled(): Boolean = isEnabled

    fun setNotificationEnabled(value: Boolean) =
        prefs.edit().putBoolean(KEY_NOTIFICATION_ENABLED, value).apply()

    fun setNotificationTime(value: String) = prefs.edit().putString(KEY_NOTIFICATION_TIME, value).apply()

    /**
     * Resets the same counter WeekReminderWorker advances.
     */
    fun setReminderWeek(value: Int) {
        weekReminderCount = value
    }

    fun setLives(value: Int) = prefs.edit().putInt(KEY_LIVES, value).apply()

    fun setEmailNotification(value: Boolean) =
        prefs.edit().putBoolean(KEY_EMAIL_NOTIFICATION, value).apply()

    fun setParentEmailEnabled(value: Boolean) = setEmailNotification(value)

    fun getWeeklyReportDay(): String = prefs.getString(KEY_NOTIFICATION_DAY, "") ?: ""

    fun setWeeklyReportDay(value: String?) = prefs.edit().putString(KEY_NOTIFICATION_DAY, value).apply()

    fun setNotificationDay(value: String?) = setWeeklyReportDay(value)

    fun isAlertEnabled(): Boolean = prefs.getBoolean(KEY_ALERT_ENABLED, true)

    fun setAlertEnabled(value: Boolean) = prefs.edit().putBoolean(KEY_ALERT_ENABLED, value).apply()

    fun isQuizEnabled(): Boolean = prefs.getBoolean(KEY_QUIZ_ENABLED, true)

    fun setQuizEnabled(value: Boolean) = prefs.edit().putBoolean(KEY_QUIZ_ENABLED, value).apply()

    fun isOtherEnabled(): Boolean = prefs.getBoolean(KEY_OTHER_ENABLED, true)

    fun setOtherEnabled(value: Boolean) = prefs.edit().putBoolean(KEY_OTHER_ENABLED, value).apply()

    fun isSwitchOneChecked(): Boolean = prefs.getBoolean(KEY_SWITCH_ONE_CHECKED, true)

    fun setSwitchOneChecked(value: Boolean) = prefs.edit().putBoolean(KEY_SWITCH_ONE_CHECKED, value).apply()

    fun isSwitchTwoChecked(): Boolean = prefs.getBoolean(KEY_SWITCH_TWO_CHECKED, true)

    fun setSwitchTwoChecked(value: Boolean) = prefs.edit().putBoolean(KEY_SWITCH_TWO_CHECKED, value).apply()

    fun isSwitchThreeChecked(): Boolean = prefs.getBoolean(KEY_SWITCH_THREE_CHECKED, true)

    fun setSwitchThreeChecked(value: Boolean) =
        prefs.edit().putBoolean(KEY_SWITCH_THREE_CHECKED, value).apply()

    companion object {
        private const val KEY_REMINDERS = "reminders"
        private const val KEY_NOTIFICATION_ENABLED = "notification_enabled"
        private const val KEY_WEEK_REMINDER_COUNT = "week_reminder_count"
        private const val KEY_LIVES_REMINDER_COUNT = "lives_reminder_count"
        private const val KEY_NOTIFICATION_TIME = "notification_time"
        private const val KEY_LIVES = "lives"
        private const val KEY_EMAIL_NOTIFICATION = "email_notification"
        private const val KEY_NOTIFICATION_DAY = "notification_day"
        private const val KEY_ALERT_ENABLED = "alert_enabled"
        private const val KEY_QUIZ_ENABLED = "quiz_enabled"
        private const val KEY_OTHER_ENABLED = "other_enabled"
        private const val KEY_SWITCH_ONE_CHECKED = "switch_one_checked"
        private const val KEY_SWITCH_TWO_CHECKED = "switch_two_checked"
        private const val KEY_SWITCH_THREE_CHECKED = "switch_three_checked"
    }
}
