package app.ui

import javax.inject.Inject

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Says whether a once-a-day refresh (the home pop-up news) is due: true the first time it is asked
 * on a calendar day, false for the rest of that day.
 */
class DailyRefreshChecker @Inject constructor(context: Context) {

    private val preferences = context.getSharedPreferences("daily_refresh", Context.MODE_PRIVATE)

    fun isDailyRefreshDue(): Boolean {
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        if (preferences.getString(KEY_LAST_DAY, null) == today) return false
        preferences.edit().putString(KEY_LAST_DAY, today).apply()
        return true
    }

    private companion object {
        const val KEY_LAST_DAY = "last_day"
    }
}
