/*
 * Puts the link, unchanged, into an OpenLinkOutsideApp navigation event and emits it on the
 * controller's events stream.
 */
package com.ralrotec.ui.portfolio.ui.viewmodel.registration

import actions.PortfolioNavigation
import kotlinx.coroutines.coroutineScope

internal suspend fun RegistrationControllerImpl.openLinkOutsideApp(link: String) {
    coroutineScope {
        events.emit(PortfolioNavigation.OpenLinkOutsideApp(link))
    }
}
