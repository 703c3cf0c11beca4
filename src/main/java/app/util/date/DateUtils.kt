/*
 * Date helpers: each formatter or parser builds a new SimpleDateFormat in the device's default
 * locale, so month names follow that locale.
 */
package app.util.date

import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Truncates toward zero: 36 hours gives 1, and minus 36 hours gives -1.
 */
fun Date.daysBetween(date: Date): Long {
    return TimeUnit.DAYS.convert(millisBetween(date), TimeUnit.MILLISECONDS)
}

fun String.parseIsoInstant(): Date {
    return Date.from(Instant.parse(this))
}

fun Date.formatMonthYear(): String {
    return SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(this)
}

fun Date.formatIsoDate(): String {
    return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(this)
}

fun Date.formatDateTime(): String {
    return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(this)
}

fun String.parseDateTime(): Date? {
    return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(this)
}

fun Date.formatDayMonthYear(): String {
    return SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(this)
}

/**
 * Positive when the receiver is later than the argument.
 */
fun Date.millisBetween(date: Date): Long {
    return time - date.time
}
