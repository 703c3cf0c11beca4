/*
 * Keeps reminder and notification settings in one SharedPreferences file, each under its own key,
 * and supplies a default on read. Reminders are stored by Gson as a JSON array. getReminders first
 * scans that array and deletes the stored list if any object lacks "date" or "identifier". It then
 * decodes whatever remains with kotlinx serialization or Gson, depending on a serialization
 * config. Writes use apply, so they are visible to later reads at once but reach disk
 * asynchronously. Parse failures are logged and give an empty list instead of an exception.
 */
package app.reminder

import app.logging.Logger2
import preferences.NotificationSharedPreference
import platform.model.Reminder
import android.content.SharedPreferences
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import app.serialization.SerializationConfigFactory
import json.JsonProvider
import kotlinx.serialization.serializer
import gson.GsonProvider
import kotlin.reflect.typeOf

class SharedPrefsReminderStore(private val preferences: SharedPreferences) :
    NotificationSharedPreference {

    override fun isReminderEnabled(): Boolean {
        // The reminder, alert and email switches all read as enabled until they are set
        // explicitly.
        return preferences.getBoolean("reminder_notification", true)
    }

    override fun saveReminders(value: List<Reminder>) {
        // Replaces the whole stored list, and an empty list is stored as "[]".
        val json = Gson().toJson(value)
        preferences.edit().putString("reminder", json).apply()
    }

    override fun getWeekReminderCount(): Int {
        return preferences.getInt("week_reminder_count", 0)
    }

    override fun setEmailNotificationDay(day: String?) {
        // Passing null to putString removes the key, so after setting null the getter returns ""
        // rather than null.
        preferences.edit().putString("email_notification_day", day).apply()
    }

    override fun getEmailNotificationDay(): String? {
        return preferences.getString("email_notification_day", "")
    }

    override fun setEmailNotificationEnabled(isActive: Boolean) {
        preferences.edit().putBoolean("email_notification", isActive).apply()
    }

    override fun isAlertEnabled(): Boolean {
        return preferences.getBoolean("alert_notification", true)
    }

    override fun setAlertEnabled(isActive: Boolean) {
        preferences.edit().putBoolean("alert_notification", isActive).apply()
    }

    override fun getReminders(): List<Reminder> {
        // A missing key yields "", which Gson parses to null, so the check below works on an empty
        // JsonArray.
        val jsonStr = preferences.getString("reminder", "") ?: ""

        val gson = Gson()
        val jsonArray = try {
            gson.fromJson<JsonArray>(jsonStr, object : TypeToken<JsonArray>() {}.type)
        } catch (ex: Throwable) {
            Log.e("Gson", jsonStr, ex)
            null
        } ?: JsonArray()

        // check whether the stored entries are corrupted
        for (i in 0 until jsonArray.size()) {
            val element = jsonArray[i]
            // Elements that are not objects, such as bare numbers or strings, are skipped rather
            // than treated as corrupt.
            if (element !is JsonObject) continue

            val hasDate = element.has("date")
            val hasIdentifier = element.has("identifier")

            // One bad entry removes the entire list, not only that entry. For example,
            // [{"date":…,"identifier":1},{"date":…}] fails at the second object, and the loop
            // stops there because the key is already gone.
            if (!hasDate || !hasIdentifier) {
                // wipe out the corrupted data
                preferences.edit().remove("reminder").apply()
                break
            }
        }
            val serializationConfig = SerializationConfigFactory.create(false)
            // The key is read again instead of reusing jsonStr, so after a removal above this gets
            // "" and the result is an empty list.
            val str = preferences.getString("reminder", "") ?: ""
            // With "", the kotlinx branch throws and logs, while Gson returns null. Either way,
            // the elvis operator after the whole if-expression turns the null into emptyList().
            return if (serializationConfig.isUseSerialization()) {
                val jsonProvider = JsonProvider.json()
                try {
                    // The serializer is looked up for the full generic type List<Reminder>, so
                    // each element is decoded as a Reminder.
                    val serializer = jsonProvider.serializersModule.serializer(typeOf<List<Reminder>>())
                    jsonProvider.decodeFromString(serializer, str) as List<Reminder>
                } catch (ex: Throwable) {
                    Logger2.error("Parsing failed", ex, "Serialization")
                    null
                }
            } else {
                val gsonProvider = GsonProvider.gson()
                try {
                    gsonProvider.fromJson<List<Reminder>>(
                        str,
                        object : TypeToken<List<Reminder>>() {}.type,
                    )
                } catch (ex: Throwable) {
                    Log.e("Gson", str, ex)
                    null
                }
            } ?: emptyList()
    }

    override fun setWeekReminderCount(count: Int) {
        preferences.edit().putInt("week_reminder_count", count).apply()
    }

    override fun setReminderEnabled(isActive: Boolean) {
        preferences.edit().putBoolean("reminder_notification", isActive).apply()
    }

    override fun setLivesCount(value: Int) {
        preferences.edit().putInt("lives_count", value).apply()
    }

    override fun getLivesCount(): Int {
        return preferences.getInt("lives_count", 0)
    }

    override fun setNotificationTime(value: String) {
        preferences.edit().putString("notification_time", value).apply()
    }

    /**
     * Backed by its own key and reads as 0 until it is set.
     */
    override var livesReminderCount: Int
        get() = preferences.getInt("lives_reminder_count", 0)
        set(value) = preferences.edit().putInt("lives_reminder_count", value).apply()

    override fun isEmailNotificationEnabled(): Boolean {
        return preferences.getBoolean("email_notification", true)
    }
}
