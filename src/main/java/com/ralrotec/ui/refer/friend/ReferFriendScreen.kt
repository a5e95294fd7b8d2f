package com.ralrotec.ui.refer.friend

import com.ralrotec.R
import com.ralrotec.navigation.Screen

/**
 * Opened modally and only for an authenticated user.
 */
object ReferFriendScreen : Screen {
    override val destinationId = R.id.referFriendFragment
    override val shortcutId = R.id.action_referFriendFragment
    override val isModal = true
    override val isAuthRequired = true
}
