/*
 * Registers the review screen as a navigation destination with no title, shown non-modal and open
 * without sign-in.
 */
package com.ralrotec.ui.review

import com.ralrotec.R
import com.ralrotec.navigation.Screen

object ReviewScreen : Screen {
    override val titleResId: Int? = null
    override val iconResId: Int? = R.id.action_reviewFragment
    override val isModal: Boolean = false
    override val isAuthRequired: Boolean = false
}
