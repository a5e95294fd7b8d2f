package com.ralrotec.ui

import com.ralrotec.R
import com.ralrotec.navigation.Screen

data class MainScreen(
    val nextAutoOpen: Screen? = null,
    val dialogToAutoOpen: Dialog? = null,
    val ignoreRegistrationCheck : Boolean = false,
    private val popBackstack: Boolean = false
) : Screen {

    /**
     * popBackstack is private and only selects which of the two action ids is returned.
     */
    override val iconResId: Int? get() {
        return if(popBackstack) R.id.action_bottom_nav_dashboard else R.id.action_dashboardFragment
    }
}
