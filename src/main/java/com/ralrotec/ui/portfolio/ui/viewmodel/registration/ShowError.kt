/*
 * Wraps the user error in a ShowError action and emits it on the controller's events stream,
 * suspending until emitted.
 */
package com.ralrotec.ui.portfolio.ui.viewmodel.registration

import actions.PortfolioAction
import com.ralrotec.ui.error.UserError
import kotlinx.coroutines.coroutineScope

internal suspend fun RegistrationControllerImpl.showError(error: UserError) {
    coroutineScope {
        events.emit(PortfolioAction.ShowError(error))
    }
}
