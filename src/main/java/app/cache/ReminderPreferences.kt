/*
 * Keeps the reminder migration version in SharedPreferences under one key. Reads fall back to -1
 * when it is unset, and writes apply asynchronously.
 */
package app.cache

import javax.inject.Inject

import android.content.SharedPreferences

class ReminderPreferences @Inject constructor(private val sharedPreferences: SharedPreferences) {

    val version: Int
        get() = sharedPreferences.getInt("worker.reminder_version", -1)

    companion object {
        const val CURRENT_VERSION = 1
    }

    fun setVersion(value: Int) {
        sharedPreferences.edit().putInt("worker.reminder_version", value).apply()
    }

}
