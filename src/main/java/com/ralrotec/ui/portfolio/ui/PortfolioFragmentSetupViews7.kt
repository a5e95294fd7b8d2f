/*
 * View callback that hides the keyboard first, then calls openFinishRegistration on the portfolio
 * view model's navigator.
 */
package com.ralrotec.ui.portfolio.ui

import extensions.hideKeyboard

import android.view.View

internal class PortfolioFragmentSetupViews7(private val fragment: PortfolioFragment) : Function1<View, Unit> {
    override fun invoke(p0: View) {
        fragment.hideKeyboard()
        fragment.viewModel.navigator.openFinishRegistration()
    }
}
