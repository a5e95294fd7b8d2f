package com.ralrotec.ui.debit.preregistration.registered

import debit.preregistration.PreRegistrationEvent
import debit.preregistration.PreRegistrationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * The pre-registered screen's contract: the state stream and its events, each run in the scope
 * the caller gives (DebitPreRegisteredStateControllerImpl implements it).
 */
interface PreRegistrationDelegate {
    fun state(): StateFlow<PreRegistrationState>

    fun dispatch(event: PreRegistrationEvent, scope: CoroutineScope)
}
