package formatting

import java.math.BigDecimal
import util.Preconditions

/** A figure for a details row: grouped, with the digits it has ("12,345.678"); none gives "0". */
fun BigDecimal?.formatValue(): String = Preconditions.formatNumber(this)

/** An amount at the money scale, grouped ("1,234.50"); none gives "0.00". */
fun BigDecimal?.decimalValue(): String = Preconditions.formatWithScale(this, Preconditions.DEFAULT_SCALE)
