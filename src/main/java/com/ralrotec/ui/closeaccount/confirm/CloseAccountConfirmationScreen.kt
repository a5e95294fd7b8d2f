/*
 * Gives this navigation Screen R.id.action_closeAccountWarningDialog as its icon resource id.
 */
package com.ralrotec.ui.closeaccount.confirm

import com.ralrotec.R
import com.ralrotec.navigation.Screen

object CloseAccountConfirmationScreen : Screen {
    override val iconResId: Int?
        get() = R.id.action_closeAccountWarningDialog
}
