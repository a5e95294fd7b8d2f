/*
 * Navigation target for the loyalty program details, whose title and icon getters both return R.id
 * identifiers.
 */
package com.ralrotec.ui.loyalty.about

import com.ralrotec.R
import com.ralrotec.navigation.Screen

object LoyaltyProgramDetailsScreen : Screen {
    override val titleResId: Int? get() = R.id.loyaltyProgramDetailsFragment

    override val iconResId: Int? get() = R.id.action_loyaltyProgramDetailsFragment
}
