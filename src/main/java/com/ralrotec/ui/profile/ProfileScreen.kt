/*
 * Describes the profile screen for navigation, with title and icon resource ids, and requires
 * authentication.
 */
package com.ralrotec.ui.profile

import com.ralrotec.R
import com.ralrotec.navigation.Screen

object ProfileScreen : Screen {

    override val titleResId: Int?
        get() = R.id.profileFragment
    override val iconResId: Int?
        get() = R.id.action_bottom_nav_profileFragment
    override val isAuthRequired: Boolean get() = true
}
