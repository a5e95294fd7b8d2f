/*
 * Creates and caches one DecimalFormat per decimal scale. The cache is held through a soft
 * reference, so it can be cleared under memory pressure and is rebuilt on the next call.
 */
package com.ralrotec.ui.utils

import java.lang.ref.SoftReference
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

val MILLION: BigDecimal = BigDecimal.valueOf(1_000_000)

private var formatCache = SoftReference<MutableMap<Int, DecimalFormat>>(LinkedHashMap())

fun provideDecimalWithScale(scale: Int): DecimalFormat {
    val map = formatCache.get() ?: LinkedHashMap<Int, DecimalFormat>().also {
        formatCache = SoftReference(it)
    }
    return map.getOrPut(scale) {
        // Scale 2 gives "#,##0.00", and FLOOR rounding turns 1.239 into 1.23. Scale 0 ends the
        // pattern with a separator, which the setting below keeps out of the output.
        val pattern = "#,##0." + (0 until scale).joinToString("") { "0" }
        DecimalFormat(pattern).apply {
            roundingMode = RoundingMode.FLOOR
            isDecimalSeparatorAlwaysShown = false
        }
    }
}
