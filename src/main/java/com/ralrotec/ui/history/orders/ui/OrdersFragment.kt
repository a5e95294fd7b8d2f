/*
 * Shows the order history screen, with a refreshable list and an empty-state view. The view
 * model's controller supplies paged orders, load state and view state, which are collected while
 * the view is started. Item taps, the refresh gesture and the empty-state link go through
 * handleAction, which logs an event and forwards it to the controller. The binding and adapter
 * exist only between view creation and onDestroyView. The binding is inflated in onCreateView
 * before onViewCreated builds the adapter.
 */
package com.ralrotec.ui.history.orders.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.history.BaseOrdersFragment
import com.ralrotec.R
import com.ralrotec.ui.history.orders.ui.adapter.OperationOrderAdapter
import com.ralrotec.utils.addPaddedClickableView
import app.databinding.ListBindingBase
import extensions.addDivider
import com.ralrotec.utils.hideKeyboard
import app.history.HistoryItemEvent
import app.history.HistoryRefreshCallback
import kotlinx.android.synthetic.main.fragment_orders.ordersRecyclerView
import kotlinx.coroutines.launch
import app.transfers.state.ResultState

class OrdersFragment : BaseOrdersFragment(), HistoryRefreshCallback {
    /**
     * Scoped to this fragment, so the controller and its flows outlive view recreation.
     */
    private val viewModel: OrdersHistoryViewModel by viewModels()
    /**
     * Both are null outside the view lifecycle, so flow callbacks use adapter?. to skip emissions
     * while no adapter exists.
     */
    private var binding: ListBindingBase? = null
    private var adapter: OperationOrderAdapter? = null

    /**
     * Triggered by swipe-to-refresh and through HistoryRefreshCallback; it reloads first, then
     * logs the tap.
     */
    override fun refresh() {
        refreshOrders()
        viewModel.logEvent(R.string.history_tapped_refresh_button)
    }

    /**
     * Only ItemSelected and Dismiss log an analytics string; Close and other events log nothing,
     * but every event reaches controller.handle.
     */
    private fun handleAction(action: HistoryItemEvent) {
        viewModel.run {
            // Runs in viewModelScope, so a forwarded event still completes if the view is
            // destroyed mid-call.
            viewModelScope.launch {
                when (action) {
                    is HistoryItemEvent.ItemSelected ->
                        logEvent(R.string.history_tapped_order_history_item)
                    is HistoryItemEvent.Dismiss ->
                        logEvent(R.string.history_tapped_buy_and_sell_crypto)
                    else -> Unit
                }

                controller.handle(action)
            }
        }
    }

    private fun refreshOrders() {
        hideKeyboard()
        // A refresh is sent to the controller as a Close event once the keyboard is hidden.
        handleAction(HistoryItemEvent.Close.INSTANCE)
    }

    @Suppress("LongMethod")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListBindingBase.inflate(inflater, container, false)

        // Each collector starts when the view reaches STARTED and is cancelled when it stops.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Null page emissions are ignored, so the list keeps its previous contents.
                viewModel.controller.pagedOrders.collect { orders ->
                    orders?.let { adapter?.submitList(it) }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.controller.loadState.collect {
                    // The spinner shows only for ResultState.Loading; any other state hides it.
                    binding!!.refreshLayout.setRefreshing(it is ResultState.Loading)
                    adapter?.setLoadState(it)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.controller.loadState.collect {
                    binding!!.refreshLayout.setRefreshing(it is ResultState.Loading)
                    adapter?.setLoadState(it)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.controller.viewState.collect {
                    // Toggles the empty-state block from showNoHistory on each view state.
                    binding!!.noHistoryContainer.noHistoryContent.visibility = if (it.showNoHistory) View.VISIBLE else View.GONE
                }
            }
        }

        binding!!.noHistoryContainer.icon.setImageResource(R.drawable.ic_no_order_history)
        binding!!.noHistoryContainer.title.setText(R.string.orders_no_history_title)
        binding!!.noHistoryContainer.noHistoryLink.setText(R.string.orders_no_history_action)

        // The link sends Dismiss, which handleAction logs as the buy and sell crypto tap.
        binding!!.noHistoryContainer.noHistoryLink.addPaddedClickableView(
            onClick = {
                hideKeyboard()
                handleAction(HistoryItemEvent.Dismiss.INSTANCE)
            }
        )

        // Requests the first load with a null argument on every view creation.
        viewModel.load(null)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the view-bound references after super, so nothing keeps the destroyed view alive.
        adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding was set in onCreateView, so it is non-null here.
        binding!!.refreshLayout.setOnRefreshListener(::refresh)

        // The first lambda handles item taps by sending the item's id. The second is the adapter's
        // refresh callback.
        adapter = OperationOrderAdapter(
            { item ->
                hideKeyboard()
                handleAction(HistoryItemEvent.ItemSelected(item.id))
            },
            ::refreshOrders
        )

        binding!!.recyclerView.apply {
            ordersRecyclerView.setHasFixedSize(true)
            ordersRecyclerView.adapter = this@OrdersFragment.adapter
            // Lists orders vertically.
            ordersRecyclerView.layoutManager = LinearLayoutManager(context)
        }

        ordersRecyclerView.addDivider(R.drawable.list_item_divider_no_margin)
    }
}
