package com.ralrotec.ui.registration.change

import com.ralrotec.R
import com.ralrotec.navigation.Screen

/**
 * fromSettings records whether this screen was opened from settings.
 */
class ChangeEmailScreen(val fromSettings: Boolean) : Screen {

    override
        fun getTitleResId(): Int? = R.id.changeEmailFragment

    override
        fun getIconResId(): Int? = R.id.action_changeEmailFragment
}
