/*
 * Navigation screen object for the loyalty level page, giving R.id values as title and icon.
 */
package com.ralrotec.ui.loyalty.mylevel

import com.ralrotec.R
import com.ralrotec.navigation.Screen

object MyLoyaltyLevelScreen : Screen {
    override val titleResId: Int?
        get() = R.id.myLoyaltyLevelFragment
    override val iconResId: Int?
        get() = R.id.action_myLoyaltyLevelFragment
}
