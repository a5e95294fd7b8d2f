/*
 * While the view is at least STARTED, each registration status from the view model drives the
 * registration banner: its group, title, subtitle, link and two buttons. A null status hides the
 * banner and nulls its texts. A non-null status shows the banner and fills each part from the
 * status's resource IDs, hiding any link or button whose ID is null. The top group shows only with
 * no status or IdCheckRequested. Every emission looks views up again through requireView(), so
 * this relies on running only inside the view lifecycle.
 */
package com.ralrotec.ui.portfolio.ui

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ralrotec.R
import app.registrationstatus.RegistrationStatus

internal suspend fun PortfolioFragment.setupObservables9() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.registrationStatusFlow().collect {
            requireView().findViewById<Group>(R.id.fragmentPortfolioRegistrationGroup)!!.visibility =
                if (it != null) View.VISIBLE else View.GONE
            // The top group stays visible when there is no status or only an ID check is requested
            requireView().findViewById<Group>(R.id.topGroup)!!.visibility =
                if (it == null || it is RegistrationStatus.IdCheckRequested) View.VISIBLE else View.GONE

            requireView().findViewById<TextView>(R.id.fragmentPortfolioRegistrationTitle)!!.text =
                it?.let {
                    getString(it.getTitleResId())
                }
            // The description resource wins, and getMessage() is used only when it is null, so a
            // null status yields a null subtitle.
            requireView().findViewById<TextView>(R.id.fragmentPortfolioRegistrationSubTitle)!!.text =
                it?.getDescriptionResId()?.let {
                    getText(it)
                } ?: it?.getMessage()
            requireView().findViewById<TextView>(R.id.fragmentPortfolioRegistrationLink)!!
                .apply {
                    text =
                        it?.getAlternateActionResId()?.let { getString(it) }
                    visibility =
                        it?.getAlternateActionResId()?.let { View.VISIBLE } ?: View.GONE
                }
            requireView().findViewById<TextView>(R.id.fragmentPortfolioRegistrationButton)!!
                .apply {
                    visibility =
                        it?.getPrimaryActionResId()?.let { View.VISIBLE } ?: View.GONE
                    text =
                        it?.getPrimaryActionResId()?.let { getString(it) }
                }
            requireView().findViewById<TextView>(R.id.fragmentPortfolioAdditionalButton)!!
                .apply {
                    visibility =
                        it?.getSecondaryActionResId()?.let { View.VISIBLE } ?: View.GONE
                    text =
                        it?.getSecondaryActionResId()?.let { getString(it) }
                }
        }
    }
}
