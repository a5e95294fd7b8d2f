package app.registration.hilt

import app.navigation.Navigator

/**
 * Checked before the main screen goes on: it may send the user elsewhere first (e-mail
 * verification, a pending registration step) through [navigator]; otherwise it calls [success].
 */
interface ResultCallback {
    fun onResult(navigator: Navigator?, success: () -> Unit)
}
