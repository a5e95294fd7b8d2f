@file:JvmName("Registration")

package util

import app.util.AppUtils
import com.ralrotec.app.data.prefs.PreferencesManager

/**
 * Whether the user has finished registering: signed in, no registration step left to resume and the phone verified
 * (AppUtils.isRegistered). A user who is not is sent to RegistrationScreen, where the registration flow opens.
 */
fun PreferencesManager.isRegistered(): Boolean = AppUtils.isRegistered(this)
