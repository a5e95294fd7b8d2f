package com.ralrotec.ui.debit.registration.terms

import debit.terms.TermsEffect
import debit.terms.TermsEvent
import debit.terms.TermsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The terms screen's contract (state stream, effect stream, event entry point):
 * TermsDocumentAgreementControllerImpl implements it and TermsDocumentAgreementViewModel hands on
 * to it.
 */
interface TermsDelegate {
    val state: StateFlow<TermsState>

    val effects: Flow<TermsEffect>

    suspend fun handleEvent(event: TermsEvent)
}
