@file:JvmName("Formatting")

package formatting

import java.math.BigDecimal
import util.Preconditions
import utils.format as formatCut

/** A dollar amount: "$1,234.56" (util.Preconditions.formatCurrency). */
fun BigDecimal.formatCurrency(): String = Preconditions.formatCurrency(this)

/** Plain digits at the money scale (2), cut, not rounded: 1234.567 gives "1234.56". */
fun BigDecimal.format(): String = formatCut(Preconditions.DEFAULT_SCALE)
