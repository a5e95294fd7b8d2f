/*
 * View callback that hides the keyboard first, then calls the fragment's openUsdAccount.
 */
package com.ralrotec.ui.portfolio.ui

import extensions.hideKeyboard

import android.view.View

internal class PortfolioFragmentSetupViews9(private val fragment: PortfolioFragment) : Function1<View, Unit> {
    override fun invoke(p0: View) {
        fragment.hideKeyboard()
        fragment.openUsdAccount()
    }
}
