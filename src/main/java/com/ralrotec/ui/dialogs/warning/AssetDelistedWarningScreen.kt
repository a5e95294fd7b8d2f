/*
 * Defines a screen that carries the delisted asset symbols and a trackView flag, and returns an
 * R.id action value as its iconResId.
 */
package com.ralrotec.ui.dialogs.warning

import com.ralrotec.R
import com.ralrotec.navigation.Screen

data class AssetDelistedWarningScreen(
    val assetSymbols: List<String>,
    val trackView: Boolean,
) : Screen {
    override val iconResId: Int? get() {
        return R.id.action_assetDelistedWarningDialog
    }
}
