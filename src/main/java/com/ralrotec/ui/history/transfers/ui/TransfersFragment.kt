/*
 * Shows a transfer history list with swipe-to-refresh and an empty-state panel, and sends user
 * actions to a view model as history events. The view binding is created in onCreateView, where
 * three collectors follow the controller's page data, load state and tab state. The adapter is
 * built in onViewCreated. The collectors start only once the view reaches STARTED, which comes
 * after onViewCreated, so the adapter exists when the first items arrive. onDestroyView clears
 * both binding and adapter.
 */
package com.ralrotec.ui.history.transfers.ui

import app.transfer.history.TransferHistoryAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrotec.R
import com.ralrotec.data.network.data.Transfer
import com.ralrotec.utils.addPaddedClickableView
import app.databinding.RecyclerRefreshBinding
import extensions.addDivider
import com.ralrotec.utils.hideKeyboard
import app.history.HistoryItemEvent
import app.history.HistoryRefreshCallback
import transfers.injection.TransfersFragmentBase
import kotlinx.coroutines.launch
import app.transfers.state.ResultState

class TransfersFragment : TransfersFragmentBase(), HistoryRefreshCallback {

    private val viewModel: TransfersHistoryViewModel by viewModels()

    private val symbol: String? by lazy { arguments?.getString("SYMBOL_EXTRA", null) }

    /**
     * Nullable so both can be released in onDestroyView while the fragment itself outlives its
     * view.
     */
    private var adapter: TransferHistoryAdapter? = null
    private var binding: RecyclerRefreshBinding? = null

    /**
     * Called by the swipe gesture: it sends the same Close event as the adapter's trailing
     * callback, then records the refresh tap.
     */
    override fun refresh() {
        closeHistory()
        viewModel.track(R.string.history_tapped_refresh_button)
    }

    private fun handleAction(action: HistoryItemEvent) {
        viewModel.run {
            // Runs in the view model's scope, so an event still being handled is not cancelled
            // when the view is torn down.
            viewModelScope.launch {
                handleTap(action)
            }
        }
    }

    private fun closeHistory() {
        hideKeyboard()
        handleAction(HistoryItemEvent.Close.INSTANCE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = RecyclerRefreshBinding.inflate(
            inflater,
            container,
            false
        ).also {
            binding = it
        }

        // repeatOnLifecycle stops collecting when the view falls below STARTED and starts again,
        // from a new collect call, each time it returns.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.controller.pagingData.collect {
                    // A null emission is skipped, so the list on screen stays as it was.
                    it?.let { adapter?.submitList(it) }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.controller.resultState.collect {
                    // The spinner is visible only while the state is Loading; any other state
                    // hides it.
                    binding!!.swipeRefresh.isRefreshing = it is ResultState.Loading
                    adapter?.setLoadState(it)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.controller.tabState.collect {
                    binding!!.noHistoryContainer.noHistoryContent.isVisible = it.showNoHistory
                }
            }
        }

        binding!!.noHistoryContainer.run {
            icon.setImageResource(R.drawable.ic_no_transfer_history)
            title.setText(R.string.transfers_no_history_title)

            noHistoryLink.setText(R.string.transfers_no_history_action)
            noHistoryLink.addPaddedClickableView {
                hideKeyboard()
                handleAction(HistoryItemEvent.Dismiss.INSTANCE)
            }
        }

        // Runs on every view creation, so returning from the back stack loads again.
        viewModel.load(null)

        return rootView.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulled after super; any binding!! call after this point would throw.
        adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.swipeRefresh.setOnRefreshListener(::refresh)

        // The first lambda opens the tapped transfer by its id; the trailing lambda closes the
        // history.
        adapter = TransferHistoryAdapter(
            { transfer: Transfer ->
                hideKeyboard()
                handleAction(HistoryItemEvent.ItemSelected(transfer.id))
            }
        ) {
            closeHistory()
        }

        with(binding!!.transfersRecyclerView) {
            setHasFixedSize(true)
            adapter = this@TransfersFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
            addDivider(R.drawable.list_item_divider_no_margin)
        }
    }
}
