package com.ralrotec.ui.details.ui

import com.ralrotec.R
import com.ralrotec.navigation.Screen

/**
 * As a data class, two screens with the same sign and name compare equal.
 */
data class CurrencyDetailsScreen(val currencySign: String, val currencyName: String) : Screen {
    override fun getTitleResId(): Int? = R.id.currencyDetailsFragment

    override fun getIconResId(): Int? = R.id.action_global_currencyDetailsFragment
}
