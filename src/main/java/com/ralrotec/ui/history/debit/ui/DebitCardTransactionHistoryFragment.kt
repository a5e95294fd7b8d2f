/*
 * Shows a list fed by three flows of the view model's controller, collected while the view is at
 * least STARTED. The paged lists go to the adapter, the result state drives the refresh spinner
 * and the adapter's load state, and the tab state toggles the empty view. Each user action (pull
 * to refresh, the adapter's retry callback, a tapped row, the empty view's link) becomes a
 * HistoryItemEvent handled in the view model's scope. The binding and adapter are created with the
 * view and dropped in onDestroyView.
 */
package com.ralrotec.ui.history.debit.ui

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
import app.databinding.RecyclerRefreshBinding
import app.history.HistoryItemEvent
import app.history.HistoryRefreshCallback
import app.ui2.ListenerAdapter
import com.ralrotec.R
import com.ralrotec.ui.history.debit.DebitCardTransactionHistoryViewModel
import com.ralrotec.ui.history.debit.ui.adapter.DebitCardTransactionAdapter
import com.ralrotec.utils.addPaddedClickableView
import com.ralrotec.utils.hideKeyboard
import extensions.addDivider
import javax.inject.Inject
import kotlinx.coroutines.launch
import prilalor.DebitCardTransactionHistoryFragmentBase
import resources.ResourceProvider
import app.transfers.state.ResultState

/**
 * The history's debit card tab: the card's transactions page by page, pull to refresh, a tap opens a
 * transaction's details; with none, a link back to the debit card.
 */
class DebitCardTransactionHistoryFragment : DebitCardTransactionHistoryFragmentBase(), HistoryRefreshCallback {

    companion object {
        /** The screen's initial marker (read by the refresh listener, as the other screens' are). */
        const val INIT_MARKER = 0
    }

    @Inject
    lateinit var resourceProvider: ResourceProvider

    private val viewModel: DebitCardTransactionHistoryViewModel by viewModels()

    private var adapter: DebitCardTransactionAdapter? = null
    /**
     * Both hold view objects: they are set in onCreateView and onViewCreated and cleared in
     * onDestroyView, and the binding!! uses below assume a live view.
     */
    private var binding: RecyclerRefreshBinding? = null

    override fun refresh() = refreshHistory()

    /** Loads the transactions again (pull to refresh, the history's refresh button). */
    fun refreshHistory() {
        handleAction(HistoryItemEvent.Retry.INSTANCE)
    }

    private fun handleAction(action: HistoryItemEvent) {
        // Launched in the view model's scope, so the action is not cancelled when the view is
        // destroyed midway.
        viewModel.run { viewModelScope.launch { handleAction(action) } }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = RecyclerRefreshBinding.inflate(inflater, container, false).also { binding = it }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null emission leaves the current list in place.
                launch { viewModel.controller.pagingData.collect { it?.let { list -> adapter?.submitList(list) } } }
                launch {
                    viewModel.controller.resultState.collect {
                        // Any state other than Loading turns the spinner off.
                        binding!!.swipeRefresh.isRefreshing = it is ResultState.Loading
                        adapter?.setLoadState(it)
                    }
                }
                viewModel.controller.tabState.collect {
                    binding!!.noHistoryContainer.noHistoryContent.isVisible = it.showNoHistory
                }
            }
        }
        binding!!.noHistoryContainer.run {
            icon.setImageResource(R.drawable.ic_no_transfer_history)
            title.setText(R.string.debit_no_history_title)
            noHistoryLink.setText(R.string.debit_no_history_action)
            // The link hides the keyboard before sending the Dismiss event, as a row tap does
            // before its own event.
            noHistoryLink.addPaddedClickableView {
                hideKeyboard()
                handleAction(HistoryItemEvent.Dismiss.INSTANCE)
            }
        }
        return rootView.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.swipeRefresh.setOnRefreshListener(ListenerAdapter(this))
        // The second argument handles a row tap by its transaction ID; the trailing lambda is the
        // adapter's retry and reloads the same way a pull to refresh does.
        adapter = DebitCardTransactionAdapter(resourceProvider, { item ->
            hideKeyboard()
            handleAction(HistoryItemEvent.ItemSelected(item.transactionId))
        }) { refreshHistory() }
        with(binding!!.transfersRecyclerView) {
            setHasFixedSize(true)
            // Qualified because inside with() a bare adapter would mean the RecyclerView's own
            // property.
            adapter = this@DebitCardTransactionHistoryFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
            addDivider(R.drawable.list_item_divider_no_margin)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view, so these are released here; the next view creates new
        // ones.
        adapter = null
        binding = null
    }
}
