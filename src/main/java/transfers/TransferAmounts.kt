@file:JvmName("TransferAmounts")

package transfers

import com.ralrotec.data.network.data.Transfer
import util.Preconditions

/** The transfer's amount as the user reads it: dollars as "$1,234.56", crypto as "0.5 BTC". */
fun Transfer.formatAmount(): String =
    if (assetSymbol == "USD") Preconditions.formatCurrency(amount) else "${Preconditions.formatNumber(amount)} $assetSymbol"
