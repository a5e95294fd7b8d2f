/*
 * Shows the details of one debit card transaction, driven by a view model controller that emits
 * states and one-off effects. onCreateView inflates the binding and starts two collectors tied to
 * the view lifecycle. It then sends InitialView with the transaction id from the fragment
 * arguments. The state collector switches between a loading spinner, the filled-in content and an
 * error view with retry, and the effect collector handles clipboard requests. Actions reach the
 * controller through handleAction, and the binding exists only between onCreateView and
 * onDestroyView.
 */
package com.ralrotec.ui.history.details.debit

import analytics.trackScreen
import app.camera.support.ChartIconFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.shared.SharedHelpers.Companion.fadeIn
import com.ralrotec.data.network.data.debit.DebitCardTransaction
import com.ralrotec.utils.addPaddedClickableView
import app.databinding.TransactionDetailsBindingBase
import dateformat.formatDate
import lorvitor.Hilt_DebitCardTransactionDetailsFragment as BaseDebitCardDetailsFragment
import lorvitor.DetailsAction
import lorvitor.DetailsEffect
import lorvitor.DetailsState
import ixmefen.formatSignedAmount
import ixmefen.getStatusColorRes
import ixmefen.getStringResource
import kotlinx.coroutines.launch
import support.ThrottledClickListener

internal class DebitCardTransactionDetailsFragment : BaseDebitCardDetailsFragment() {
    /**
     * Scoped to this fragment by viewModels(), so the controller and its state outlive view
     * recreation and configuration changes.
     */
    internal val viewModel: DebitCardTransactionDetailsViewModel by viewModels()
    /**
     * Non-null only from onCreateView until onDestroyView; the collectors read it with !!, which
     * holds because they run only while the view lifecycle is at least STARTED.
     */
    private var binding: TransactionDetailsBindingBase? = null

    /**
     * Read from the arguments under the key "screen" on each access; if that entry is missing or
     * of another type, the !! throws a NullPointerException.
     */
    val screen: DebitCardTransactionDetailsScreen
        get() = (arguments?.get("screen") as? DebitCardTransactionDetailsScreen)!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding =
            TransactionDetailsBindingBase.inflate(inflater, container, false).also { binding ->
                binding.transactionDetailsUUIDCopyBtn.addPaddedClickableView(ThrottledClickListener {
                        this@DebitCardTransactionDetailsFragment.trackScreen()
                        handleAction(DetailsAction.Close.instance)
                    }
                )
                viewLifecycleOwner.lifecycleScope.launch {
                    // repeatOnLifecycle cancels collection when the view stops and restarts it on
                    // start, so a stopped view is never updated and the latest state is rendered
                    // again on return.
                    viewLifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                        viewModel.controller.state.collect { uiState ->
                            val binding = this@DebitCardTransactionDetailsFragment.binding!!
                            when (uiState) {
                                DetailsState.Loading.instance -> {
                                    binding.contentLayout.visibility = View.GONE
                                    binding.loadingSpinner.visibility = View.VISIBLE
                                }
                                is DetailsState.Show -> {
                                    val debitCardTransaction = uiState.debitCardTransaction
                                    val status = debitCardTransaction.status

                                    // Only a COMPLETED transaction shows the completed-on row, but
                                    // the date below is written for every status and simply stays
                                    // hidden otherwise.
                                    when (status) {
                                        DebitCardTransaction.Status.COMPLETED ->
                                            binding.completedOnTextView.visibility = View.VISIBLE
                                        else -> binding.completedOnTextView.visibility = View.GONE
                                    }
                                    binding.completedOnTextView.setValue(debitCardTransaction.updatedDate.formatDate(
                                            "MMM d, h:mm a"
                                        ))
                                    binding.amountView.setValue(debitCardTransaction.formatSignedAmount())
                                    binding.typeView.setValue(debitCardTransaction.description.toString())
                                    binding.initiatedOnTextView.setValue(debitCardTransaction.createdDate.formatDate(
                                            "MMM d, h:mm a"
                                        ))
                                    binding.statusTextView.setValue(requireContext().getString(
                                            debitCardTransaction.status.getStringResource()
                                        ))
                                    binding.statusTextView.setValueColor(debitCardTransaction.status.getStatusColorRes())
                                    binding.merchantCityStateTextView.setValue(debitCardTransaction.merchantCityState)
                                    binding.merchantTextView.setValue(debitCardTransaction.merchantName)
                                    binding.uuidText.setValue(debitCardTransaction.id)

                                    // The spinner is hidden before the content fades in, so the
                                    // two are not visible together once loading ends.
                                    binding.loadingSpinner.visibility = View.GONE
                                    binding.contentLayout.fadeIn()
                                }
                                is DetailsState.Error -> {
                                    binding.loadingSpinner.visibility = View.GONE
                                    // The content layout is passed as the host for the error view;
                                    // retry resends InitialView with the same transaction id from
                                    // the arguments.
                                    showErrorInContainer(
                                        error = uiState.error,
                                        container = binding.contentLayout,
                                        retryAction = {
                                            handleAction(
                                                DetailsAction.InitialView(screen.transactionId)
                                            )
                                        },
                                    )
                                }
                            }
                        }
                    }
                }
                viewLifecycleOwner.lifecycleScope.launch {
                    viewLifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                        // Effects run in their own coroutine under the same STARTED window as
                        // state; each CopyTextToClipboard passes its label and uuid, with the
                        // current context, to ChartIconFactory.copyToClipboard.
                        viewModel.controller.observeEffects().collect { effect ->
                            when (effect) {
                                is DetailsEffect.CopyTextToClipboard -> {
                                    ChartIconFactory.copyToClipboard(requireContext(), 
                                        effect.label,
                                        effect.uuid,
                                    )
                                }
                            }
                        }
                    }
                }
                // Runs on every view creation, so a view rebuilt from the back stack requests the
                // transaction again; the collectors above are launched already but begin
                // collecting only once the view reaches STARTED.
                handleAction(DetailsAction.InitialView(screen.transactionId))
            }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no destroyed views; the view model keeps its state for the
        // next view.
        binding = null
    }

    fun handleAction(action: DetailsAction) {
        // Launched in viewModelScope rather than the view's scope, so an action keeps running if
        // the view is destroyed mid-call and stops only when the view model is cleared.
        viewModel.viewModelScope.launch { viewModel.controller.handleAction(action) }
    }

    /** Shows the load error over the content, with a retry button that runs retryAction. */
    private fun showErrorInContainer(error: com.ralrotec.ui.error.UserError, container: ViewGroup, retryAction: () -> Unit) =
        showErrorView(error, container, null, retryAction)
}
