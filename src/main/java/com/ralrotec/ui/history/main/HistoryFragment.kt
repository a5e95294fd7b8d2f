/*
 * Hosts the history page as a ViewPager of order, transfer and debit pages with a linked tab
 * strip, a toolbar back action and a refresh button. On each view creation it sends a LoadData
 * event to the view model's source. While the view is started, it collects the source's state
 * flow. The initial state shows the spinner, an error shows a retry view, and a show state builds
 * a new pager adapter and opens the requested tab. Page changes log an analytics filter event and
 * then update the tracked filter value for the page shown.
 */
package com.ralrotec.ui.history.main

import extensions.hideKeyboard
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.viewpager.widget.ViewPager
import com.ralrotec.R
import com.ralrotec.utils.addPaddedClickableView
import app.databinding.HistoryBinding
import app.ui.handlers.BackButtonClickListener
import app.history.HistoryEvent
import app.history.HistoryFragmentBase
import app.history.HistoryPagerAdapter
import app.history.HistoryRefreshCallback
import app.history.HistoryState
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import com.ralrotec.ui.error.UserError
import app.analytics.AnalyticsModule2
import com.ralrotec.data.analytics.AnalyticsDimension

class HistoryFragment : HistoryFragmentBase() {
    private val viewModel: HistoryViewModel by viewModels()
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws from the !! assertion.
     */
    private var _binding: HistoryBinding? = null
    private val binding get() = _binding!!
    /**
     * Replaced on every show state and dropped together with the view.
     */
    private var pagerAdapter: HistoryPagerAdapter? = null

    /**
     * Attached on each show state; a selected page logs a filter click event, then records that
     * page's filter value, both with no element and no dimensions. Positions other than 0, 1 and 2
     * log nothing.
     */
    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageSelected(position: Int) {
            hideKeyboard()
            when (position) {
                ORDER_TAB_POSITION -> {
                    analyticsLogger().logFilterClickEvent(
                        R.string.history_tapped_order_filter_button,
                        R.string.history_orders_page_title,
                        null,
                        null
                    )
                    analyticsLogger().refreshLoggingFilterState(R.string.history_orders_page_title, null, null)
                }
                TRANSFER_TAB_POSITION -> {
                    analyticsLogger().logFilterClickEvent(
                        R.string.history_tapped_funding_filter_button,
                        R.string.history_transfers_page_title,
                        null,
                        null
                    )
                    analyticsLogger().refreshLoggingFilterState(R.string.history_transfers_page_title, null, null)
                }
                DEBIT_TAB_POSITION -> {
                    analyticsLogger().logFilterClickEvent(
                        R.string.history_tapped_debit_filter_button,
                        R.string.history_debit_card_page_title,
                        null,
                        null
                    )
                    analyticsLogger().refreshLoggingFilterState(R.string.history_debit_card_page_title, null, null)
                }
            }
        }

        override fun onPageScrolled(position: Int, offset: Float, px: Int) { /* no op */ }

        override fun onPageScrollStateChanged(state: Int) { /* no op */ }
    }

    /**
     * Read from the arguments under the key "screen"; null when the argument is missing or is not
     * a HistoryScreen, and that null is then passed on to LoadData and the adapter.
     */
    private val screen: HistoryScreen?
        get() = arguments?.get("screen") as? HistoryScreen

    /**
     * Launched in the view model's scope rather than the view's, so handling is not cancelled when
     * the view is destroyed.
     */
    private fun handleAction(action: HistoryEvent) {
        viewModel.viewModelScope.launch { viewModel.source.handleEvent(action) }
    }

    /**
     * Moves the tab indicator to index, then changes the pager page. Because the page listener is
     * attached before this runs, a real page change here also fires the analytics logging in
     * onPageSelected.
     */
    private fun selectTab(index: Int) {
        binding.tabsLayout.setScrollPosition(index, 0f, true)
        binding.viewPager.setCurrentItem(index)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Undone by setHasOptionsMenu(false) in onDestroyView.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = HistoryBinding.inflate(inflater, container, false)

        // Tied to the view lifecycle, so collection ends when the view is destroyed and never
        // touches binding after it is nulled; repeatOnLifecycle cancels collection below STARTED
        // and starts it again on each start.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.source.stateFlow().collect { state ->
                    when (state) {
                        is HistoryState.HistoryStateShow -> {
                            binding.loadingSpinner.isGone = true

                            // A fresh adapter for every show state, so the pages follow the latest
                            // showDebitTab value.
                            pagerAdapter = HistoryPagerAdapter(
                                requireContext(),
                                screen,
                                screen?.symbol,
                                childFragmentManager,
                                state.showDebitTab
                            )

                            binding.viewPager.adapter = pagerAdapter
                            // Removing before adding keeps exactly one registration when several
                            // show states arrive.
                            binding.viewPager.removeOnPageChangeListener(pageChangeListener)
                            binding.viewPager.addOnPageChangeListener(pageChangeListener)
                            // Run after the new adapter is set, so the tabs are rebuilt from that
                            // adapter's pages.
                            binding.tabsLayout.setupWithViewPager(binding.viewPager)

                            when (state.initialTabToSelect) {
                                // the orders tab is the pager's first page, so nothing to select
                                HistoryTabs.ORDERS, null -> Unit
                                HistoryTabs.TRANSFERS -> selectTab(TRANSFER_TAB_POSITION)
                                HistoryTabs.DEBIT -> selectTab(DEBIT_TAB_POSITION)
                            }
                        }
                        is HistoryState.HistoryStateInitial -> binding.loadingSpinner.isGone = false
                        is HistoryState.HistoryStateError -> {
                            binding.loadingSpinner.isGone = true
                            // The retry action resends the same LoadData event for the screen
                            // taken from the arguments.
                            showErrorView(UserError(getString(R.string.default_error_message)), binding.errorContainer) {
                                handleAction(HistoryEvent.LoadData(screen))
                            }
                        }
                    }
                }
            }
        }

        binding.toolbar.setNavigationOnClickListener(BackButtonClickListener(this, 4))
        // Refreshes only the page on screen. If the pager has no HistoryPagerAdapter yet, or that
        // page does not implement HistoryRefreshCallback, the tap does nothing.
        binding.refreshButton.addPaddedClickableView {
            hideKeyboard()
            val index = binding.viewPager.currentItem
            val callback = binding.viewPager.adapter as? HistoryPagerAdapter?
            (callback?.fragments?.get(index) as? HistoryRefreshCallback)?.refresh()
        }

        // Sent on every view creation, so a recreated view requests its data again.
        handleAction(HistoryEvent.LoadData(screen))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared because the fragment can outlive its view and must not keep the old hierarchy.
        _binding = null
        pagerAdapter = null

        setHasOptionsMenu(false)
    }

    companion object {
        /**
         * Orders is page 0, the pager's default page, which is why ORDERS and null need no
         * selection; transfers is 1 and debit is 2.
         */
        private const val ORDER_TAB_POSITION = 0
        private const val TRANSFER_TAB_POSITION = 1
        private const val DEBIT_TAB_POSITION = 2
    }

    /** The analytics the back button and the tab changes report to (the application's). */
    override val analytics: AnalyticsModule2 get() = component

    /**
     * Same object as analytics; the page listener calls the helpers below on it.
     */
    private fun analyticsLogger() = component

    /**
     * Renamed pass-through to logEvent, with each tab's event string and page title.
     */
    private fun AnalyticsModule2.logFilterClickEvent(eventRes: Int, pageRes: Int, elementRes: Int?, dimensions: Map<AnalyticsDimension, Any>?) =
        logEvent(eventRes, pageRes, elementRes, dimensions)

    /**
     * Renamed pass-through to trackValue.
     */
    private fun AnalyticsModule2.refreshLoggingFilterState(pageRes: Int, valueRes: Int?, dimensions: Map<AnalyticsDimension, Any>?) =
        trackValue(pageRes, valueRes, dimensions)
}
