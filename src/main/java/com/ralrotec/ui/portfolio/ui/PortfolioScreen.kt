/*
 * Describes the portfolio destination for the navigation layer as a non-modal screen that can only
 * be shown to an authenticated user.
 */
package com.ralrotec.ui.portfolio.ui

import com.ralrotec.R
import com.ralrotec.navigation.Screen

data class PortfolioScreen(private val fillScreen: Boolean) : Screen {
    override val titleResId: Int?
        get() = R.id.portfolioFragment
    override val iconResId: Int?
        get() = R.id.action_bottom_nav_portfolioFragment
    override val isAuthRequired: Boolean
        get() = true
}
