/*
 * Interstitial screen that wraps the destination screen to open afterward together with an asset
 * sign. Its iconResId returns an R.id action value.
 */
package com.ralrotec.ui.dialogs.warning.send

import com.ralrotec.R
import com.ralrotec.navigation.InterstitialScreen
import com.ralrotec.navigation.Screen

data class MiraVioScreen(
    val destinationScreen: Screen,
    val assetSign: String
) : InterstitialScreen(destinationScreen) {
    override val iconResId: Int? get() {
        return R.id.action_miraVioDialog
    }
}
