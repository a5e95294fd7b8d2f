/*
 * View callback that hides the keyboard, then reports a deposit tap to the portfolio view model.
 */
package com.ralrotec.ui.portfolio.ui

import extensions.hideKeyboard

import android.view.View

internal class PortfolioFragmentSetupViews1(private val fragment: PortfolioFragment) : Function1<View, Unit> {
    override fun invoke(p0: View) {
        fragment.hideKeyboard()
        fragment.viewModel.onDepositClicked()
    }
}
