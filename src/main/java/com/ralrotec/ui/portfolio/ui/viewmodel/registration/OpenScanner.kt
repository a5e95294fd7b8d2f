/*
 * Emits an OpenScanner navigation event carrying the requested document type on the controller's
 * events stream, suspending until the emit returns.
 */
package com.ralrotec.ui.portfolio.ui.viewmodel.registration

import actions.PortfolioNavigation
import com.ralrotec.ui.utils.DocumentType
import kotlinx.coroutines.coroutineScope

internal suspend fun RegistrationControllerImpl.openScanner(documentType: DocumentType) {
    coroutineScope {
        events.emit(PortfolioNavigation.OpenScanner(documentType))
    }
}
