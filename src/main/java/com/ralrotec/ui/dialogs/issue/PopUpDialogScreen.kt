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

    /** The form the Java callers use: defaults bit 2 set takes the default (no) action sheet. */
    constructor(dialog: Dialog?, actionSheet: ActionSheet?, defaultsMask: Int) :
        this(dialog, if (defaultsMask and 2 != 0) null else actionSheet)
}
