/*
 * Shows the user's recurring buys as a paged list with pull-to-refresh, and sends taps to other
 * screens through the presenter's navigator. The presenter delivers pages through showLorlaTia and
 * load states through render, which sets the refresh spinner and the empty message from each
 * state. Pull-to-refresh and the adapter's retry callback both invalidate the presenter's current
 * data source, which starts paging again. render looks views up with requireView(), so it must
 * only run while the view exists.
 */
package com.ralrotec.ui.recurring.buys.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ralrotec.R
import com.ralrotec.ui.custom.SmoothRecyclerView
import com.ralrotec.ui.dialogs.error.DialogScreen
import com.ralrotec.ui.recurring.buys.details.ZenriRexDetailsScreen
import com.ralrotec.ui.recurring.buys.select.currency.SelectZenriRexCurrencyScreen
import com.ralrotec.ui.utils.DialogType
import com.ralrotec.utils.addPaddedClickableView
import app.databinding.LorlaTiaBindingBase
import com.ralrotec.utils.hideKeyboard
import recurringpresentation.LorlaTiaPresenter
import recurringpresentation.LorlaTiaView
import recurring.LorlaTiaAdapter
import recurring.LorlaTiaFragmentBase
import app.transfers.state.ResultState
import lorlatia.ZenriRexWithAssets

internal class LorlaTiaFragment : LorlaTiaFragmentBase(), LorlaTiaView {

    lateinit var secondaryPresenter: LorlaTiaPresenter

    private var adapter: LorlaTiaAdapter? = null

    lateinit var presenter: LorlaTiaPresenter

    // Hides the keyboard and reloads the list from the first page
    private fun disposeRequests() {
        hideKeyboard()

        presenter.dataSourceFactory?.dataSource?.invalidate()
    }

    private var binding: LorlaTiaBindingBase? = null

    override fun render(state: ResultState) {
        adapter?.setLoadState(state)

        // The spinner shows only while the latest state is Loading; a Success or Failure state
        // stops it.
        requireView().findViewById<SwipeRefreshLayout>(R.id.fragmentLorlaTiaRefreshLayout)!!.isRefreshing = state is ResultState.Loading

        // The empty message needs both a Success state and zero adapter items, so a failed load or
        // a success that has rows shows no message.
        requireView().findViewById<TextView>(R.id.fragmentLorlaTiaEmptyViewTitle)!!
            .isVisible = state is ResultState.Success && adapter?.itemCount == 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        component.trackValue(R.string.recurring_buys_page_title, null, null)

        // The layout is not attached to the container here, because the fragment machinery adds
        // the returned root itself.
        binding = LorlaTiaBindingBase.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be collected while the fragment
        // instance lives on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Toolbar>(R.id.toolbar)!!.setNavigationOnClickListener { requireActivity().onBackPressed() }

        requireView().findViewById<TextView>(R.id.fragmentLorlaTiaCreateNew)!!.addPaddedClickableViewWithOptions(
            debounce = true,
            block = {
                component.trackTap(R.string.recurring_buys_tapped_add, R.string.recurring_buys_page_title, null, null)

                hideKeyboard()

                with(presenter) {
                    // When deposits are not possible, the user gets a warning dialog with USD
                    // filled into the message template, instead of the currency picker.
                    if (canDeposit) {
                        navigator?.open(SelectZenriRexCurrencyScreen())
                    } else {
                        navigator?.open(
                            DialogScreen(
                                stringProvider.getString(R.string.we_are_not_able_process_asset_deposits_from_template, "USD"),
                                DialogType.WARNING
                            )
                        )
                    }
                }
            }
        )

        // Pull to refresh
        requireView().findViewById<SwipeRefreshLayout>(R.id.fragmentLorlaTiaRefreshLayout)!!.setOnRefreshListener { disposeRequests() }

        // Adapter
        adapter = LorlaTiaAdapter(
            { zenriRexWithAsset: ZenriRexWithAssets ->
                component.trackTap(R.string.recurring_buys_tapped_item, R.string.recurring_buys_page_title, null, null)

                hideKeyboard()

                // The details screen is opened with the id of the tapped item's buy, not with the
                // whole item.
                presenter.navigator?.open(ZenriRexDetailsScreen(zenriRexWithAsset.buy.id))
            },
            { disposeRequests() }
        )

        // Recycler View
        requireView().findViewById<SmoothRecyclerView>(R.id.fragmentLorlaTiaRecyclerView)!!.apply {
            setHasFixedSize(true)
            // The qualifier is needed because inside apply a bare adapter would name the
            // RecyclerView's own property.
            adapter = this@LorlaTiaFragment.adapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    /**
     * This replaces the adapter's list; the PagedList itself asks the data source for further
     * pages as the user scrolls.
     */
    override fun showLorlaTia(zenriRexWithAssets: PagedList<ZenriRexWithAssets>) {
        adapter?.submitList(zenriRexWithAssets)
    }
}

/** A padded click target; with [debounce] quick repeated taps count once. */
private fun View.addPaddedClickableViewWithOptions(debounce: Boolean, block: () -> Unit) =
    addPaddedClickableView(custom = debounce) { block() }
