/*
 * Emits a Back navigation event on the controller's events stream, suspending until the emit
 * returns.
 */
package com.ralrotec.ui.portfolio.ui.viewmodel.registration

import actions.PortfolioNavigation
import kotlinx.coroutines.coroutineScope

internal suspend fun RegistrationControllerImpl.notifySuccessfulEmailResend() {
    coroutineScope {
        events.emit(PortfolioNavigation.Back.INSTANCE)
    }
}
