/*
 * Switches the portfolio screen between a loading state and its content from one Boolean per
 * emission. True hides the content layout and market table, shows the progress bar and disables
 * both buttons. False does the reverse, so the two states never show content and spinner together.
 */
package com.ralrotec.ui.portfolio.ui

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralrotec.R
import kotlinx.coroutines.flow.FlowCollector

internal class ContentVisibilityCollector(private val fragment: PortfolioFragment) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // Each lookup goes through requireView, so emit must only run while the fragment has a
        // view.
        fragment.requireView().findViewById<ConstraintLayout>(R.id.contentLayout)!!.visibility =
            if (value) View.GONE else View.VISIBLE

        fragment.marketTable.visibility =
            if (value) View.GONE else View.VISIBLE

        fragment.requireView().findViewById<ProgressBar>(R.id.progressBar)!!.visibility =
            if (value) View.VISIBLE else View.GONE

        fragment.requireView().findViewById<TextView>(R.id.fragmentPortfolioAdditionalButton)!!.isEnabled =
            !value

        fragment.requireView().findViewById<TextView>(R.id.fragmentPortfolioRegistrationButton)!!.isEnabled =
            !value
    }
}
