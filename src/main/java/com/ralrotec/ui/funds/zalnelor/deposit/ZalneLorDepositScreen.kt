/*
 * Navigation screen that carries the currency sign and reports a fixed action id.
 */
package com.ralrotec.ui.funds.zalnelor.deposit

import com.ralrotec.R
import com.ralrotec.navigation.Screen

data class ZalneLorDepositScreen(
    val currencySign: String
) : Screen {

    override val iconResId: Int? get() = R.id.action_zalneLorDepositFragment

}
