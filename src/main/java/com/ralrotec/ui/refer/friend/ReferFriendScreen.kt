/*
 * Describes the refer-a-friend destination as a modal screen that is available only to signed-in
 * users.
 */
package com.ralrotec.ui.refer.friend

import com.ralrotec.R
import com.ralrotec.navigation.Screen

object ReferFriendScreen : Screen {
    override val titleResId = R.id.referFriendFragment
    override val iconResId = R.id.action_referFriendFragment
    override val isModal = true
    override val isAuthRequired = true
}
