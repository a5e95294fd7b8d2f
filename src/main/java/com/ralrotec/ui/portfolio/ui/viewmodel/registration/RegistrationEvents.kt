package com.ralrotec.ui.portfolio.ui.viewmodel.registration

import com.ralrotec.ui.error.UserError
import com.ralrotec.ui.utils.DocumentType
import kotlinx.coroutines.launch

/*
 * The registration card's events, each started in the controller's scope (the calls the
 * Java controller makes; the events themselves are the suspend functions beside this file).
 */

internal fun RegistrationControllerImpl.launchShowError(error: UserError) {
    scope.launch { showError(error) }
}

internal fun RegistrationControllerImpl.launchEmailResent() {
    scope.launch { notifySuccessfulEmailResend() }
}

internal fun RegistrationControllerImpl.launchOpenEmailApp() {
    scope.launch { openEmailApp() }
}

internal fun RegistrationControllerImpl.launchOpenScanner(documentType: DocumentType) {
    scope.launch { openScanner(documentType) }
}

internal fun RegistrationControllerImpl.launchOpenLinkOutsideApp(link: String) {
    scope.launch { openLinkOutsideApp(link) }
}
