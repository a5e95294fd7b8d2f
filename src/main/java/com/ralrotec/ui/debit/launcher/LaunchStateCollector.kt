/*
 * Renders each launcher view state onto the fragment: Idle shows the progress bar and every other
 * state hides it. Error also shows an error view in the container, whose retry calls the view
 * model's retryPressed.
 */
package com.ralrotec.ui.debit.launcher

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class LaunchStateCollector(
    private val fragment: WelvaLioFragment
) : FlowCollector<WelvaLioViewModel.ViewState> {
    override suspend fun emit(value: WelvaLioViewModel.ViewState) {
        if (value !is WelvaLioViewModel.ViewState.Idle) {
            fragment.binding.progressBar.visibility = View.GONE
        }
        when (value) {
            is WelvaLioViewModel.ViewState.Error -> {
                fragment.showErrorView(value.error, fragment.binding.container, null) {
                    fragment.viewModel.retryPressed()
                }
            }
            WelvaLioViewModel.ViewState.Idle -> {
                fragment.binding.progressBar.visibility = View.VISIBLE
            }
        }
    }
}
