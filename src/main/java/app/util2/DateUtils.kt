/*
 * Compares and shifts dates: a same-day check in the device's default calendar, a GMT+8 wall-clock
 * shift of epoch milliseconds, and signed millisecond differences.
 */
package app.util2

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

object DateUtils {
    fun isSameDay(date1: Date, date2: Date): Boolean {
        val calendar1 = Calendar.getInstance()
        val calendar2 = Calendar.getInstance()
        calendar1.time = date1
        calendar2.time = date2

        // Both the day of year and the year must match, since day 45 recurs in every year.
        return calendar1[Calendar.DAY_OF_YEAR] == calendar2[Calendar.DAY_OF_YEAR] &&
                calendar1[Calendar.YEAR] == calendar2[Calendar.YEAR]
    }

    fun normalizeToGmt8(time: Long): Long {
        try {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val date = Date(time)
            simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT+8")
            val s = simpleDateFormat.format(date)
            // The parser uses the default zone, so the GMT+8 wall-clock text is read as local
            // time; on a UTC device, 00:00 UTC returns as 08:00 UTC.
            val parse = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s)
            return parse?.time ?: time
        } catch (e: Exception) {
            e.printStackTrace()
            // Any format or parse failure returns the input unchanged.
            return time
        }
    }

    /** Milliseconds from [now] until [until]; negative once it has passed. */
    fun remainingMillis(until: Date, now: Date): Long = until.time - now.time

    /** Milliseconds from [since] to [now]. */
    fun elapsedMillis(now: Date, since: Date): Long = now.time - since.time
}
