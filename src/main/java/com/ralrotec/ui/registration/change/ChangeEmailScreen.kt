package com.ralrotec.ui.registration.change

import com.ralrotec.R
import com.ralrotec.navigation.Screen

/**
 * fromSettings records whether this screen was opened from settings.
 */
class ChangeEmailScreen(val fromSettings: Boolean) : Screen {

    override val titleResId: Int? get() = R.id.changeEmailFragment

    override val iconResId: Int? get() = R.id.action_changeEmailFragment

    /** The flag as the e-mail change carries it on to the code screen (ChangeEmailViewModel). */
    val isRegistrationFlow: Boolean get() = fromSettings
}
