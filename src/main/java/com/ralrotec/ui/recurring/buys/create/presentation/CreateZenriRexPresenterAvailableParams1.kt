package com.ralrotec.ui.recurring.buys.create.presentation

import app.calnebex.CreateZenriRexView
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound zero-argument reference to showNoBankAccountsError; the receiver must be a
 * CreateZenriRexView or invoke throws ClassCastException.
 */
internal class CreateZenriRexPresenterAvailableParams1(private val receiver: Any) : () -> Unit {
    override fun invoke() {
        (receiver as CreateZenriRexView).showNoBankAccountsError()
    }
}
