@file:JvmName("Decimals")

package extensions

import java.math.BigDecimal
import java.math.RoundingMode

/** dividend / divisor to 18 places with [roundingMode]; a zero divisor gives zero instead of throwing. */
fun safeDivide(dividend: BigDecimal, divisor: BigDecimal, roundingMode: RoundingMode): BigDecimal =
    if (divisor.signum() == 0) BigDecimal.ZERO else dividend.divide(divisor, 18, roundingMode)
