/*
 * Gives the global usdAccountFragment action id as this Screen's iconResId.
 */
package com.ralrotec.ui.portfolio.usd_account.ui

import com.ralrotec.R
import com.ralrotec.navigation.Screen

class UsdAccountScreen : Screen {
    override val iconResId: Int?
        get() = R.id.action_global_usdAccountFragment
}
