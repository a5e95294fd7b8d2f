package com.ralrotec.ui.dialogs.issue

import com.ralrotec.R
import com.ralrotec.navigation.Screen

/**
 * Both fields default to null, so either or both may be absent.
 */
data class PopUpDialogScreen(
    val dialog: Dialog? = null,
    val actionSheet: ActionSheet? = null
) : Screen {
    override val iconResId: Int? get() = R.id.action_popUpDialogFragment
}
