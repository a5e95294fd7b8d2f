package numbers

import java.math.BigDecimal

/** Multiplies a fraction into a percentage (0.05 -> 5). */
@JvmField
val PERCENT_MULTIPLIER: BigDecimal = BigDecimal(100)

/** The amount as plain digits, keeping its scale (no exponent, no grouping); null gives "". */
fun BigDecimal?.formatAmount(): String = this?.toPlainString() ?: ""

fun BigDecimal?.isNullOrZero(): Boolean = this == null || this.signum() == 0

fun BigDecimal?.orZero(): BigDecimal = this ?: BigDecimal.ZERO
