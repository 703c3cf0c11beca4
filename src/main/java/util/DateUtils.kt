package util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Dates as the API writes them: "yyyy-MM-dd HH:mm:ss" in UTC, or ISO-8601 ("yyyy-MM-dd'T'HH:mm:ss",
 * trailing fraction and zone ignored) as the fallback form.
 */
object DateUtils {
    private const val API_PATTERN = "yyyy-MM-dd HH:mm:ss"
    private const val ISO_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"

    // SimpleDateFormat is not thread-safe, so each call builds its own.
    private fun formatter(pattern: String) = SimpleDateFormat(pattern, Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    /** Throws java.text.ParseException when the text is not in the API form. */
    fun parse(text: String): Date? = formatter(API_PATTERN).parse(text)

    /** Throws java.text.ParseException when the text is not ISO-8601 either. */
    fun parseFallback(text: String): Date? = formatter(ISO_PATTERN).parse(text)

    fun format(date: Date): String = formatter(API_PATTERN).format(date)
}
