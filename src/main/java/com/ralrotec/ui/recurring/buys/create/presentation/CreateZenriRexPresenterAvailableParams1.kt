package com.ralrotec.ui.recurring.buys.create.presentation

import app.calnebex.CreateZenriRexView
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound zero-argument reference to showNoBankAccountsError; the receiver must be a
 * CreateZenriRexView or invoke throws ClassCastException.
 */
internal class CreateZenriRexPresenterAvailableParams1(receiver: Any) : FunctionReferenceImpl(0, receiver, CreateZenriRexView::class.java, "showNoBankAccountsError", "showNoBankAccountsError()V", 0), () -> Unit {
    override fun invoke() {
        (receiver as CreateZenriRexView).showNoBankAccountsError()
    }
}
