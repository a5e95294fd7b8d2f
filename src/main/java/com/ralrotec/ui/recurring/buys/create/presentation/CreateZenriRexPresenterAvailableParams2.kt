package com.ralrotec.ui.recurring.buys.create.presentation

import app.calnebex.CreateZenriRexView
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound zero-argument reference to showBankAccountWasNotAdded; a receiver that is not a
 * CreateZenriRexView makes invoke throw ClassCastException.
 */
internal class CreateZenriRexPresenterAvailableParams2(private val receiver: Any) : () -> Unit {
    override fun invoke() {
        (receiver as CreateZenriRexView).showBankAccountWasNotAdded()
    }
}
