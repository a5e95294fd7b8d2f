/*
 * Builds the manage-card screen from a view binding, connects each clickable view to an event for
 * the view model, and renders the view model's state and one-off effects. Each click handler hides
 * the keyboard and passes its event to handleAction, which runs handleEvent in the view model's
 * coroutine scope. Two coroutines tied to the view lifecycle collect stateFlow and effectFlow
 * while the view is at least STARTED. Both coroutines and the click handlers read the shared
 * binding field, which is set in onCreateView and cleared in onDestroyView.
 */
package com.ralrotec.ui.debit.manage

import app.camera.support.ChartIconFactory

import app.shared.SharedHelpers.Companion.fadeOut

import app.shared.SharedHelpers.Companion.fadeIn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.ralrotec.ui.utils.PopupFactory
import com.ralrotec.utils.addPaddedClickableView
import com.ralrotec.utils.addPaddedClickableView
import app.databinding.ManageCardBinding
import app.debit.manage.BaseManageDebitCardFragment
import app.debit.manage.ManageDebitCardEffect
import app.debit.manage.ManageDebitCardEvent
import app.debit.manage.ManageDebitCardState
import com.ralrotec.utils.hideKeyboard
import kotlinx.coroutines.launch
import support.ThrottledClickListener
import app.shared.SharedHelpers

class ManageDebitCardFragment : BaseManageDebitCardFragment() {

    private val viewModel by viewModels<ManageDebitCardViewModel>()
    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! access in this class
     * depends on running inside that window.
     */
    private var binding: ManageCardBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ManageCardBinding.inflate(inflater, container, false)

        binding!!.accountDetailsQuestionButton.addPaddedClickableView {
            hideKeyboard()
            handleAction(ManageDebitCardEvent.Refresh.instance)
        }
        // The copy icon's listener is wrapped in ThrottledClickListener, but the text next to it
        // is not, and both send the same event.
        binding!!.accountNumberCopyIcon.addPaddedClickableView(ThrottledClickListener {
            hideKeyboard()
            handleAction(ManageDebitCardEvent.Cancel.instance)
        })
        binding!!.accountNumberText.addPaddedClickableView {
            hideKeyboard()
            handleAction(ManageDebitCardEvent.Cancel.instance)
        }
        binding!!.routingNumberCopyIcon.addPaddedClickableView(ThrottledClickListener {
            hideKeyboard()
            handleAction(ManageDebitCardEvent.Submit.instance)
        })
        binding!!.routingNumberText.addPaddedClickableView {
            hideKeyboard()
            handleAction(ManageDebitCardEvent.Submit.instance)
        }
        binding!!.whatIsUsdc.addPaddedClickableView {
            hideKeyboard()
            handleAction(ManageDebitCardEvent.Update2.instance)
        }
        binding!!.contactSupport.addPaddedClickableView {
            hideKeyboard()
            handleAction(ManageDebitCardEvent.Retry.instance)
        }
        binding!!.privacyPolicy.addPaddedClickableView {
            hideKeyboard()
            handleAction(ManageDebitCardEvent.Confirm.instance)
        }
        binding!!.cardHolderAgreement.addPaddedClickableView {
            hideKeyboard()
            handleAction(ManageDebitCardEvent.Load.instance)
        }
        binding!!.betaFeedback.addPaddedClickableView {
            hideKeyboard()
            handleAction(ManageDebitCardEvent.Back.instance)
        }
        binding!!.betaNonDisclosureAgreement.addPaddedClickableView {
            hideKeyboard()
            handleAction(ManageDebitCardEvent.Dismiss.instance)
        }

        // Render screen state while the view is at least started
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and starts again when it
            // returns, so state is never applied to a stopped view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.stateController.stateFlow.collect { state ->
                    if (state is ManageDebitCardState.ShowState) {
                        // The beta group is toggled on every ShowState, whatever the account info
                        // state is.
                        binding!!.groupBetaUserContent.visibility = if (state.showBetaContent) View.VISIBLE else View.GONE
                        when (val infoState = state.accountInfoState) {
                            is ManageDebitCardState.AccountInfoState.ErrorState -> {
                                binding!!.loadingSpinner.visibility = View.GONE
                                binding!!.accountDetailsContainer.fadeOut()
                                showError(infoState.error)
                            }
                            is ManageDebitCardState.AccountInfoState.Show -> {
                                binding!!.loadingSpinner.visibility = View.GONE
                                // For a Show state holding an account number and a routing number,
                                // both texts are filled before the container fades in, so it never
                                // appears with stale values.
                                binding!!.accountNumberText.text = infoState.accountNumber
                                binding!!.routingNumberText.text = infoState.routingNumber
                                binding!!.accountDetailsContainer.fadeIn()
                            }
                        }
                    } else if (state is ManageDebitCardState.Loading) {
                        binding!!.loadingSpinner.visibility = View.VISIBLE
                        binding!!.accountDetailsContainer.fadeOut()
                    }
                }
            }
        }

        // Handle one-off effects while the view is at least started
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.stateController.effectFlow.collect { event ->
                    when (event) {
                        is ManageDebitCardEffect.ShowHelpIconText -> {
                            // The popup is anchored to the question button that sent the help
                            // event.
                            PopupFactory.showTextPopup(binding!!.accountDetailsQuestionButton, event.text)
                        }
                        is ManageDebitCardEffect.CopyTextToClipboard -> {
                            // requireContext does not throw here because effects are collected
                            // only while the view is started.
                            ChartIconFactory.copyToClipboard(requireContext(), event.label, event.text)
                        }
                    }
                }
            }
        }

        // These calls run on every view creation, including when the fragment's view is rebuilt,
        // and they run after both collectors have been launched.
        viewModel.logProperties(null)
        viewModel.onInitialView()

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the destroyed view hierarchy, and the lifecycle-scoped
        // collectors are already cancelled by this point.
        binding = null
    }

    private fun handleAction(event: ManageDebitCardEvent) {
        viewModel.run {
            // The event runs in viewModelScope rather than the view's scope, so its handling
            // continues even if the view is destroyed partway through.
            viewModelScope.launch {
                handleEvent(event)
            }
        }
    }
}
