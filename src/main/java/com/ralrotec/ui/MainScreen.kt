package com.ralrotec.ui

import com.ralrotec.R
import com.ralrotec.navigation.Screen

data class MainScreen(
    val nextAutoOpen: Screen? = null,
    val dialogToAutoOpen: Dialog? = null,
    val ignoreRegistrationCheck : Boolean = false,
    private val popBackstack: Boolean = false
) : Screen {

    /** The form the Java callers use: a set defaults-mask bit (1, 2, 4, 8 for the four values) takes that value's default. */
    constructor(nextAutoOpen: Screen?, dialogToAutoOpen: Dialog?, ignoreRegistrationCheck: Boolean, popBackstack: Boolean, defaultsMask: Int) : this(
        if (defaultsMask and 1 != 0) null else nextAutoOpen,
        if (defaultsMask and 2 != 0) null else dialogToAutoOpen,
        if (defaultsMask and 4 != 0) false else ignoreRegistrationCheck,
        if (defaultsMask and 8 != 0) false else popBackstack
    )

    /**
     * popBackstack is private and only selects which of the two action ids is returned.
     */
    override val iconResId: Int? get() {
        return if(popBackstack) R.id.action_bottom_nav_dashboard else R.id.action_dashboardFragment
    }
}
