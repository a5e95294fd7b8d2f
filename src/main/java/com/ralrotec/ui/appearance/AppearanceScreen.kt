/*
 * Navigation screen for the appearance page, marked as requiring authentication.
 */
package com.ralrotec.ui.appearance

import com.ralrotec.R
import com.ralrotec.navigation.Screen

object AppearanceScreen : Screen {

    override val titleResId: Int? = R.id.appearanceFragment
    override val iconResId: Int? = R.id.action_appearanceFragment
    override val isAuthRequired: Boolean = true
}
