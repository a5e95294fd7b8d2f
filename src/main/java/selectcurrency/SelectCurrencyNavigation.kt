@file:JvmName("SelectCurrencyNavigation")

package selectcurrency

import app.navigation.Navigator
import com.ralrotec.R
import com.ralrotec.navigation.Screen
import com.ralrotec.ui.dialogs.error.DialogScreen
import com.ralrotec.ui.funds.base.model.TransferDirection
import com.ralrotec.ui.funds.zalnelor.deposit.ZalneLorDepositScreen
import com.ralrotec.ui.funds.zalnelor.withdraw.ZalneLorWithdrawScreen
import com.ralrotec.ui.utils.DialogType
import java.math.BigDecimal
import resources.ResourceProvider

/**
 * Whether the chosen asset's screen may open: receiving always may; sending needs a position with
 * something available to withdraw, else a warning naming the asset opens instead.
 */
fun checkWithdrawAvailability(
    router: Navigator?,
    res: ResourceProvider,
    direction: TransferDirection,
    existsInPositions: Boolean,
    symbol: String,
    name: String,
    availableToWithdraw: BigDecimal?,
): Boolean {
    if (direction == TransferDirection.DEPOSIT) return true
    if (existsInPositions && availableToWithdraw != null && availableToWithdraw.signum() > 0) return true
    router?.open(DialogScreen(res.getFormattedString(R.string.you_do_not_have_cryptocurrency_to_withdraw_template, name), DialogType.WARNING))
    return false
}

/** The receive (deposit) or send (withdraw) screen of the asset [symbol]. */
fun createScreen(direction: TransferDirection, symbol: String): Screen = when (direction) {
    TransferDirection.DEPOSIT -> ZalneLorDepositScreen(symbol)
    TransferDirection.WITHDRAW -> ZalneLorWithdrawScreen(symbol)
}
