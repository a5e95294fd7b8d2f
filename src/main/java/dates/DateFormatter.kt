package dates

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

/**
 * Dates as the app shows them. [format] takes a date as the server or a feature flag writes it
 * (ISO-8601, with or without time and zone) and writes it with the given pattern in the given time
 * zone ("EST" for the delisting notices); it throws ParseException for text it cannot read, which
 * the callers report. [formatDate] writes a Date the app already holds; null gives "".
 */
class DateFormatter @Inject constructor() {

    @Throws(ParseException::class)
    fun format(rawDate: String?, pattern: String, timeZone: String): String {
        val date = parse(rawDate ?: throw ParseException("No date", 0))
        return SimpleDateFormat(pattern, Locale.US).apply { this.timeZone = TimeZone.getTimeZone(timeZone) }.format(date)
    }

    companion object {
        private val INPUT_PATTERNS = listOf(
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd"
        )

        /** Reads an ISO-8601 date; a date without zone is taken as UTC. */
        @JvmStatic
        @Throws(ParseException::class)
        fun parse(raw: String): Date {
            val text = raw.trim().replace(Regex("Z$"), "+00:00")
            for (pattern in INPUT_PATTERNS) {
                val parser = SimpleDateFormat(pattern, Locale.US).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                    isLenient = false
                }
                try {
                    return parser.parse(text) ?: continue
                } catch (ignored: ParseException) {
                }
            }
            throw ParseException("Unparseable date: $raw", 0)
        }

        /** A Date in the pattern, in the device's zone and [locale] (the device's when null). */
        @JvmStatic
        @JvmOverloads
        fun formatDate(date: Date?, pattern: String, locale: Locale? = null): String =
            if (date == null) "" else SimpleDateFormat(pattern, locale ?: Locale.getDefault()).format(date)

        /** Java callers' form with the defaults mask: bit 4 set means the device locale. */
        @JvmStatic
        fun formatDate(date: Date?, pattern: String, locale: Locale?, mask: Int): String =
            formatDate(date, pattern, if (mask and 4 != 0) null else locale)
    }
}
