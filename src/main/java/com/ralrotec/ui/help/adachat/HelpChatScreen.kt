/*
 * Navigation screen for the help chat; its iconResId returns the global help-chat action id.
 */
package com.ralrotec.ui.help.adachat

import com.ralrotec.R
import com.ralrotec.navigation.Screen

object HelpChatScreen : Screen {
    override val iconResId: Int?
        get() = R.id.action_global_helpChatFragment
}
