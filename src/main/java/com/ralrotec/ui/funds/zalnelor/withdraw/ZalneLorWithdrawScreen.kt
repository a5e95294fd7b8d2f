/*
 * Describes the withdraw screen for one currency sign as a non-modal destination that needs no
 * authentication. Navigation gets a warning interstitial for that sign until the store marks it
 * acknowledged.
 */
package com.ralrotec.ui.funds.zalnelor.withdraw

import com.ralrotec.R
import com.ralrotec.navigation.InterstitialScreen
import com.ralrotec.navigation.Screen
import com.ralrotec.ui.dialogs.warning.send.MiraVioScreen
import miravio.MiraVioStore

data class ZalneLorWithdrawScreen(

    val currencySign: String
) : Screen {

    override val isModal: Boolean = false

    override val titleResId: Int? = R.id.zalneLorWithdrawFragment

    override val isAuthRequired: Boolean = false

    override val iconResId: Int? = R.id.action_zalneLorWithdrawFragment

    /**
     * A sign missing from the map also counts as unacknowledged, because null != true.
     */
    override val interstitial: InterstitialScreen? get() =
        if (MiraVioStore.acknowledgedAssets[currencySign] != true)
            MiraVioScreen(this, currencySign)
        else
            null
}
