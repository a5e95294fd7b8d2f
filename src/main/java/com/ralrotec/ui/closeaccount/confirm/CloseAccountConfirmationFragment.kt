/*
 * Shows a close-account confirmation dialog whose buttons and lifecycle send steps to a view model
 * and whose display follows the view model's states. Creating the view sends a ReasonStep, the
 * primary button sends ConfirmStep and the secondary button sends DoneStep. States are collected
 * only while the view is at least STARTED. An ErrorState makes both buttons usable again and opens
 * either a maintenance dialog or a simple error dialog, and a SuccessState hides both buttons.
 */
package com.ralrotec.ui.closeaccount.confirm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.ui.closeaccount.CloseAccountConfirmationDialogBase
import app.ui.closeaccount.CloseAccountState
import app.ui.closeaccount.CloseAccountStep
import com.ralrotec.R
import com.ralrotec.ui.dialogs.DefaultSimpleDialog
import com.ralrotec.ui.dialogs.error.MaintenanceModeDialogFragment
import com.ralrotec.ui.error.MaintenanceUserError
import com.ralrotec.ui.utils.DialogType
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import views.enable
import views.hide
import views.showView

class CloseAccountConfirmationFragment : CloseAccountConfirmationDialogBase() {
    override fun getTitleResId(): Int = R.string.close_account_confirm_title

    override val iconResId: Int = R.drawable.ic_account_delete

    private val viewModel: CloseAccountConfirmationViewModel by viewModels()

    /**
     * Launches in viewModelScope rather than the view's scope, so processing a step is cancelled
     * only when the view model is cleared, not when the view goes away.
     */
    private fun sendAction(action: CloseAccountStep) {
        viewModel.viewModelScope.launch {
            viewModel.process(action)
        }
    }

    companion object {
        const val defaultCode = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Sent on every view creation, including recreation of an existing fragment.
        sendAction(CloseAccountStep.ReasonStep.instance)

        val contentTopText = getText(R.string.close_account_confirm_body_top)
        val contentBottomText = getText(R.string.close_account_confirm_body_bottom)
        binding.subtitleText.text = contentTopText
        binding.titleText.text = contentBottomText

        setUpPrimaryButton(R.string.close_account_confirm_primary_action) { sendAction(CloseAccountStep.ConfirmStep.instance) }

        setUpSecondaryButton(R.string.close_account_confirm_secondary_action) { sendAction(CloseAccountStep.DoneStep.instance) }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled below STARTED and restarted on each return to STARTED, so no
            // dialog is opened while the fragment is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.states.collect { state ->
                    when (state) {
                        is CloseAccountState.IdleState -> {}
                        is CloseAccountState.ErrorState -> {
                            // Undoes any hide from an earlier SuccessState, so after a failure
                            // both actions can be tapped again.
                            binding.primaryButton.showView()
                            binding.primaryButton.enable()
                            binding.secondaryButton.showView()
                            binding.secondaryButton.enable()
                            val error = state.error
                            when (error) {
                                is MaintenanceUserError -> {
                                    //  Dismiss if dialog already exists
                                    val existingDialog =
                                        childFragmentManager.findFragmentByTag(
                                            "MaintenanceDialogErrorPlugin.TAG"
                                        ) as? MaintenanceModeDialogFragment
                                    // Closes a maintenance dialog still open under the same tag,
                                    // so a repeated error leaves only one shown.
                                    existingDialog?.dismiss()

                                    val dialog = MaintenanceModeDialogFragment().apply {
                                        arguments = Bundle(1).apply {
                                            // Passes the error under ARG_ERROR for the new dialog
                                            // to read.
                                            putSerializable("ARG_ERROR", error)
                                        }
                                    }
                                    // Uses the tag looked up above, so the next maintenance error
                                    // can find and close this dialog.
                                    dialog.show(childFragmentManager, "MaintenanceDialogErrorPlugin.TAG")
                                }

                                else -> DefaultSimpleDialog.showMessage(
                                    fm = childFragmentManager,
                                    type = DialogType.ERROR,
                                    message = error.message,
                                )
                            }
                        }
                        is CloseAccountState.SuccessState -> {
                            // Only a later ErrorState shows the buttons again.
                            binding.primaryButton.hide()
                            binding.secondaryButton.hide()
                        }
                    }
                }
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
