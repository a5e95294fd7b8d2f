package com.ralrotec.ui.recurring.buys.create.presentation

import app.calnebex.CreateZenriRexView
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound zero-argument reference to showBankAccountWasNotAdded; a receiver that is not a
 * CreateZenriRexView makes invoke throw ClassCastException.
 */
internal class CreateZenriRexPresenterAvailableParams2(receiver: Any) : FunctionReferenceImpl(0, receiver, CreateZenriRexView::class.java, "showBankAccountWasNotAdded", "showBankAccountWasNotAdded()V", 0), () -> Unit {
    override fun invoke() {
        (receiver as CreateZenriRexView).showBankAccountWasNotAdded()
    }
}
