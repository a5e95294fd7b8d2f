/*
 * View callback that hides the keyboard, then shows the portfolio_available_info text as a popup
 * anchored to the passed view, with START horizontal gravity.
 */
package com.ralrotec.ui.portfolio.ui

import extensions.hideKeyboard

import android.view.View
import com.ralrotec.R
import com.ralrotec.ui.utils.PopupFactory

internal class PortfolioFragmentSetupViews3(private val fragment: PortfolioFragment) : Function1<View, Unit> {
    override fun invoke(p0: View) {
        fragment.hideKeyboard()
        PopupFactory.showTextPopup(p0, fragment.resources.getString(R.string.portfolio_available_info), PopupFactory.PopUpWindowHorizontalGravity.START)
    }
}
