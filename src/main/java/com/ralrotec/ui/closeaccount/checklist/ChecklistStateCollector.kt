/*
 * Renders each checklist UI state onto the fragment's views. Loading hides the content views and
 * shows the progress bar, and every other state hides the bar. ContentLoaded rebuilds the adapter,
 * wires the close button and animates the content views, while Error shows an error view over the
 * content layout. The binding is read with !!, so values must arrive only while the fragment's
 * view exists.
 */
package com.ralrotec.ui.closeaccount.checklist

import android.view.View
import app.shared.SharedHelpers.Companion.createAlphaAnimator
import app.closeaccount.checklist.CloseAccountChecklistAction
import app.closeaccount.checklist.CloseAccountChecklistAdapter
import app.closeaccount.checklist.CloseAccountChecklistUiState
import com.ralrotec.utils.setThrottledClick
import extensions.popBackStack
import kotlinx.coroutines.flow.FlowCollector
import views.setEnabledAnimated
import views.setEnabledImmediately

class ChecklistStateCollector(private val fragment: CloseAccountChecklistFragment) : FlowCollector<CloseAccountChecklistUiState> {

    override suspend fun emit(value: CloseAccountChecklistUiState) {
        if (value is CloseAccountChecklistUiState.Loading) {
            fragment.removeErrorView()
            // Content views are made transparent so they stay hidden until a later state sets or
            // animates their alpha.
            fragment.checklistViews.forEach { it.alpha = 0f }
            fragment.binding!!.progressBar.visibility = View.VISIBLE
        } else {
            fragment.binding!!.progressBar.visibility = View.GONE
        }
        if (value is CloseAccountChecklistUiState.ContentLoaded) {
            fragment.removeErrorView()
            val binding = fragment.binding!!
            binding.titleText.text = fragment.getString(value.title)
            // A new adapter is built for each ContentLoaded and stored on the fragment, where
            // AdapterRefreshCollector later reaches it.
            fragment.adapter = CloseAccountChecklistAdapter(value.checklist.checklist)
            binding.closeAccountChecklistRv.adapter = fragment.adapter
            if (value.buttonEnabled) {
                binding.closeButton.setEnabledImmediately(false)
            } else {
                binding.closeButton.setEnabledAnimated(false, true)
            }
            binding.closeButton.setThrottledClick {
                fragment.popBackStack()
                fragment.sendAction(CloseAccountChecklistAction.OnRetry.INSTANCE)
            }
            // Each of the up to three content views gets its own animator, and the fragment plays
            // them.
            fragment.playAnimations(fragment.checklistViews.map { it.createAlphaAnimator() })
        } else if (value is CloseAccountChecklistUiState.Error) {
            val binding = fragment.binding!!
            binding.scrollView.alpha = 1f
            binding.rootLayout.alpha = 0f
            fragment.showErrorView(value.error, binding.contentLayout) { fragment.sendAction(CloseAccountChecklistAction.OnDone.INSTANCE) }
        }
    }

}
