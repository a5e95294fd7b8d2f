/*
 * Emits a Close navigation event on the controller's events stream, suspending until emitted.
 */
package com.ralrotec.ui.portfolio.ui.viewmodel.registration

import actions.PortfolioNavigation
import kotlinx.coroutines.coroutineScope

internal suspend fun RegistrationControllerImpl.openEmailApp() {
    coroutineScope {
        events.emit(PortfolioNavigation.Close.INSTANCE)
    }
}
