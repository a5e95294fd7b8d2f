package dateformat

import dates.DateFormatter
import java.util.Date

/** This date in [pattern] (device zone and locale); "" for no date. */
fun Date?.formatDate(pattern: String): String = DateFormatter.formatDate(this, pattern)
