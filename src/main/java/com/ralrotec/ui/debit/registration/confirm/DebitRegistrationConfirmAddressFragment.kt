package com.ralrotec.ui.debit.registration.confirm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.databinding.ConsentBindingBase
import app.listeners.AgreementCheckListener
import app.listeners.ConfirmAddressEvent
import app.listeners.ConfirmAddressFragmentBase
import app.listeners.ConfirmAddressState
import app.listeners.FragmentCheckedChangeListener
import com.ralrotec.R
import kotlinx.coroutines.launch

/**
 * The debit card's confirm-address page: shows the name and primary address the view model loads, takes the
 * e-sign and the privacy policy / cardholder agreement checkboxes, and continues to the review once all are
 * agreed. Every tap goes to the view model as a ConfirmAddressEvent.
 */
class DebitRegistrationConfirmAddressFragment : ConfirmAddressFragmentBase() {

    private val viewModel: DebitRegistrationConfirmAddressViewModel by viewModels()

    lateinit var binding: ConsentBindingBase

    fun handleAction(event: ConfirmAddressEvent) {
        // Events run in viewModelScope, so a request keeps running after this view is destroyed.
        viewModel.viewModelScope.launch { viewModel.onAction(event) }
    }

    /** The same as handleAction, under the name the agreement checkbox listener calls. */
    fun sendEvent(event: ConfirmAddressEvent) = handleAction(event)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_debit_registration_confirm_address, container, false)
        binding.newsletterConsent.setOnCheckedChangeListener(FragmentCheckedChangeListener(this, 0))
        binding.termsCheck.setOnCheckedChangeListener(AgreementCheckListener(this))
        binding.button.setOnClickListener { handleAction(ConfirmAddressEvent.Continue.INSTANCE) }
        binding.login.setOnClickListener { handleAction(ConfirmAddressEvent.Cancel.INSTANCE) }
        binding.termsOfUse.setOnClickListener { handleAction(ConfirmAddressEvent.Retry.INSTANCE) }
        binding.title.setOnClickListener { handleAction(ConfirmAddressEvent.Close.INSTANCE) }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getState().collect { render(it) }
            }
        }
        // Dismiss is the event that (re)loads the page.
        handleAction(ConfirmAddressEvent.Dismiss.INSTANCE)
        return binding.root
    }

    private fun render(state: ConfirmAddressState) {
        binding.progressBar.isVisible = state is ConfirmAddressState.Loading
        binding.container.isVisible = state is ConfirmAddressState.Success
        when (state) {
            is ConfirmAddressState.Success -> {
                binding.password.text = state.userFullName
                binding.createAccount.text = state.userAddress
                binding.button.isEnabled = state.continueEnabled
            }
            is ConfirmAddressState.Error ->
                showErrorView(state.error, binding.root as ViewGroup) { handleAction(ConfirmAddressEvent.Dismiss.INSTANCE) }
            is ConfirmAddressState.RegistrationFailed ->
                showErrorView(state.error, binding.root as ViewGroup) { handleAction(ConfirmAddressEvent.Refresh.INSTANCE) }
            else -> Unit
        }
    }
}
