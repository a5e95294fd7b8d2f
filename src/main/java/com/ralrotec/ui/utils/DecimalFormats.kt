@file:JvmName("DecimalFormats")

package com.ralrotec.ui.utils

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/** A grouped number format with [decimals] fraction digits ("1,234.50" for 2), in US notation. */
fun decimalFormat(decimals: Int): DecimalFormat =
    DecimalFormat(if (decimals > 0) "#,##0." + "0".repeat(decimals) else "#,##0", DecimalFormatSymbols(Locale.US))
