/*
 * Turns each ErrorState from a flow into dashboard feedback: a network error opens a confirmation
 * dialog, a user error goes to the fragment's showError, and any other state is ignored.
 */
package com.ralrotec.ui.dashboard.ui

import kotlinx.coroutines.flow.FlowCollector
import app.ui.sheet2.ConfirmationDialogFragment
import app.ui.support.ErrorState

class ApplicationExceptionCollector(private val fragment: DashboardFragment) : FlowCollector<ErrorState> {
    override suspend fun emit(value: ErrorState) {
        when (value) {
            is ErrorState.NetworkErrorState -> {
                val networkException = value.networkException
                // The child fragment manager ties the dialog to the dashboard fragment, and the
                // null tag means no tag is set.
                ConfirmationDialogFragment().show(fragment.childFragmentManager, null)
            }
            is ErrorState.UserErrorState -> {
                fragment.showError(value.userError)
            }
            else -> {
                Unit
            }
        }
    }
}
