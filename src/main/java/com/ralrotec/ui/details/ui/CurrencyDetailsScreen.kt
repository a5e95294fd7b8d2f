/*
 * Navigation screen for one currency's details, keyed by its sign and name, with fixed title and
 * icon resource ids.
 */
package com.ralrotec.ui.details.ui

import com.ralrotec.R
import com.ralrotec.navigation.Screen

data class CurrencyDetailsScreen(val currencySign: String, val currencyName: String) : Screen {
    override val titleResId: Int? get() = R.id.currencyDetailsFragment

    override val iconResId: Int? get() = R.id.action_global_currencyDetailsFragment
}
