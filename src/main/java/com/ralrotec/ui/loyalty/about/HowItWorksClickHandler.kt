package com.ralrotec.ui.loyalty.about

import analytics.AnalyticsDelegate
import android.view.View

/**
 * Needs the fragment's viewModel, which is only set once onCreateView has run.
 */
class HowItWorksClickHandler(private val fragment: LoyaltyProgramDetailsFragment) : (View) -> Unit {

    override fun invoke(view: View) {
        AnalyticsDelegate.trackClick(fragment)
        fragment.viewModel.onHowItWorksClicked()
    }
}
