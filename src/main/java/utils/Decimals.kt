package utils

import java.math.BigDecimal
import java.math.RoundingMode

/** Plain digits cut (not rounded) to [scale] decimals, as the order forms show amounts. */
fun BigDecimal.format(scale: Int): String = setScale(scale, RoundingMode.DOWN).toPlainString()

val BigDecimal.isZero: Boolean get() = signum() == 0

/** A missing value counts as zero. */
fun BigDecimal?.sanitize(): BigDecimal = this ?: BigDecimal.ZERO
