/*
 * Handles the how-it-works click by hiding the keyboard, then notifying the fragment's view model.
 */
package com.ralrotec.ui.loyalty.about

import extensions.hideKeyboard

import android.view.View

class HowItWorksClickHandler(private val fragment: LoyaltyProgramDetailsFragment) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.hideKeyboard()
        fragment.viewModel.onHowItWorksClicked()
    }
}
