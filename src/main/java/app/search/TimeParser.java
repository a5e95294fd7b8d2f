package app.search;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeParseException;

/**
 * Reads the QA page's time override: a local date-time in ISO form (2024-05-31T14:30) in the device's zone, or
 * a number of epoch seconds.
 */
public final class TimeParser {
    private TimeParser() {
    }

    /** The override in epoch seconds; null for empty or unreadable text (the clock is then not overridden). */
    public static Long parseOverriddenTime(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return Long.valueOf(text);
        } catch (NumberFormatException notSeconds) {
            try {
                return LocalDateTime.parse(text).atZone(ZoneId.systemDefault()).toEpochSecond();
            } catch (DateTimeParseException unreadable) {
                return null;
            }
        }
    }
}
