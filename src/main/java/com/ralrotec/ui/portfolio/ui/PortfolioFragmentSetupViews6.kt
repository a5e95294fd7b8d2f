/*
 * View callback that hides the keyboard, then calls openEarnYield on the portfolio view model's
 * navigator.
 */
package com.ralrotec.ui.portfolio.ui

import extensions.hideKeyboard

import android.view.View

internal class PortfolioFragmentSetupViews6(private val fragment: PortfolioFragment) : Function1<View, Unit> {
    override fun invoke(p0: View) {
        fragment.hideKeyboard()
        fragment.viewModel.navigator.openEarnYield()
    }
}
