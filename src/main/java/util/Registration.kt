@file:JvmName("Registration")

package util

import app.util.AppUtils
import com.ralrotec.app.data.prefs.PreferencesManager

/**
 * Whether the user has finished registering: signed in, no registration step left to resume and
 * registration not skipped (a user who skipped it is sent to registration before such features).
 */
fun PreferencesManager.isRegistered(): Boolean =
    isUserAuthorized() && !AppUtils.hasRegistrationStep(this) && !AppUtils.isRegistrationSkipped(this)
