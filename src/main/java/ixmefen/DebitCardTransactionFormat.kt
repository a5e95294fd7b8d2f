package ixmefen

import com.ralrotec.data.network.data.debit.DebitCardTransaction
import debitcard.history.DebitCardTransactionKt

/* How a debit card transaction shows on its details screen (the same rules as the history list's). */

/** Signed amount and asset: "-12.50 USDC", "+3.00 USDC". */
fun DebitCardTransaction.formatSignedAmount(): String = DebitCardTransactionKt.formatSignedAmount(this)

/** Colour of the status text. */
fun DebitCardTransaction.Status.getStatusColorRes(): Int = DebitCardTransactionKt.getStatusColorRes(this)

/** The status's name as a string resource. */
fun DebitCardTransaction.Status.getStringResource(): Int = DebitCardTransactionKt.getStatusStringRes(this)
