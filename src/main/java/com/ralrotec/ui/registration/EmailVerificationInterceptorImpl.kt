/*
 * Picks where registration goes after a step finishes. A route supplied by the injected
 * NavigationFlow takes priority. Without one, a pending registration step sends the user to the
 * email check screen. The success callback runs only when neither applies.
 */
package com.ralrotec.ui.registration

import app.navigation.NavigationFlow
import app.navigation.Navigator
import app.registration.hilt.ResultCallback
import app.util.AppUtils
import com.ralrotec.app.data.prefs.PreferencesManager
import com.ralrotec.navigation.Screen
import com.ralrotec.ui.registration.email.RegistrationEmailScreen

class EmailVerificationInterceptorImpl(
    val preferencesManager: PreferencesManager,
    val routeProvider: NavigationFlow
) : ResultCallback {

    override fun onResult(navigator: Navigator?, success: () -> Unit) {

        // A null result from execute() falls through to the run block. Otherwise the pair holds
        // the target screen and whether to pop the current back stack.
        val navigation: Pair<Screen, Boolean>? = routeProvider.execute() as Pair<Screen, Boolean>?
        navigation?.let { (route, popCurrentBackstack) ->
            navigator?.navigateTo(route, popCurrentBackstack, null)
            // Returning Unit keeps the let block non-null even when navigator is null, so the
            // elvis fallback never runs after a route was supplied.
            Unit
        } ?: run {
            if (AppUtils.hasRegistrationStep(preferencesManager)) {
                navigator?.navigateTo(RegistrationEmailScreen.Check(true), false, null)
            } else {
                success()
            }
        }
    }
}
