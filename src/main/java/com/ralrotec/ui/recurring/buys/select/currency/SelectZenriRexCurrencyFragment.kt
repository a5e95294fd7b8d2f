/*
 * Provides the screen where the user picks an asset for a recurring buy. The presenter fills the
 * list through setItems and toggles the spinner through showLoading. A tap on a row logs the event
 * and opens the creation screen with the asset's symbol and name. The presenter must be assigned
 * before any tap arrives. The binding exists only between onCreateView and onDestroyView.
 */
package com.ralrotec.ui.recurring.buys.select.currency

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.ralrotec.R
import com.ralrotec.ui.recurring.buys.create.CreateZenriRexScreen
import app.databinding.FragmentSelectCurrencyBinding
import ui.recurring.currency.CurrencyFragmentBase
import extensions.trackTap as trackScreenEvent
import kotlinx.android.synthetic.main.fragment_select_currency.*
import app.ui.support.ItemDiffCallback
import app.recurring.currency.AssetSelectPresenter
import app.recurring.currency.AssetSelectView
import app.ui.AppUtils
import app.ui.AppUtils.Companion.setupRecyclerView

class SelectZenriRexCurrencyFragment : CurrencyFragmentBase(), AssetSelectView {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var initialPresenter : AssetSelectPresenter

    lateinit var presenter : AssetSelectPresenter

    private val adapter = MarketAssetsRecyclerAdapter { asset ->
        trackScreenEvent()
        // If router is null, the tap is logged but no screen opens.
        presenter.router?.open(CreateZenriRexScreen(null, asset.symbol, asset.name))
    }

    private var binding: FragmentSelectCurrencyBinding? = null

    override fun setItems(availableAssets: List<MarketAssetsRecyclerAdapter.Item>) {
        // Capture the old list before swapping it, so the diff compares the previous contents with
        // the new ones.
        val oldItems = adapter.items
        adapter.items = availableAssets
        // Passing true lets reordered rows be reported as moves. For example, going from [BTC,
        // ETH] to [ETH, BTC] can animate as a move instead of a removal plus an insertion. The
        // diff runs on the calling thread.
        DiffUtil.calculateDiff(ItemDiffCallback<String, MarketAssetsRecyclerAdapter.Item>(oldItems, availableAssets), true).dispatchUpdatesTo(adapter)
    }

    override fun showLoading(isShowing: Boolean) {
        fragmentSelectCurrencyProgressBar.visibility = if (isShowing) View.VISIBLE else View.GONE
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) : View? {
        component.trackValue(R.string.recurring_buy_select_asset_page_title, null, null)

        binding = FragmentSelectCurrencyBinding.inflate(inflater, container, false)


        // binding was assigned on the line above, so it is non-null here.
        return binding!!.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        fragmentSelectCurrencyTitle.setText(R.string.select_asset)
        // The adapter belongs to the fragment, not the view, so its items carry over when the view
        // is recreated.
        fragmentSelectCurrencyRecycler.setupRecyclerView(adapter)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference stops the fragment from holding the destroyed view hierarchy.
        binding = null
    }
}
