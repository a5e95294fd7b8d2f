@file:JvmName("AmountFormat")

package format

import java.math.BigDecimal
import util.Preconditions

/** An amount without currency sign, grouped at the money scale: "1,234.56". */
fun BigDecimal.formattedString(): String = Preconditions.formatAmount(this, Preconditions.DEFAULT_SCALE, 0)
