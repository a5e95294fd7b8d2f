/*
 * Shows a list of assets that can be deposited or withdrawn, and opens the next transfer screen
 * for the asset the user taps. The layout is inflated in onCreateView. onViewCreated builds the
 * adapter, hooks up the toolbar and logs the screen view. The presenter then fills the view
 * through setTitle, setProgressVisible and showAssets. Each item tap is checked by
 * checkWithdrawAvailability, logged by direction, and then navigated with the screen from
 * createScreen. The view callbacks dereference binding with !!, so they must only run between
 * onCreateView and onDestroyView.
 */
package com.ralrotec.ui.funds.select.currency

import app.ui.support.ItemDiffCallback
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import transfercurrency.HiltFragmentBase as FragmentBase
import com.ralrotec.data.analytics.AnalyticsDimension
import com.ralrotec.ui.funds.base.model.TransferDirection
import com.ralrotec.ui.funds.select.currency.presentation.FundAvailableAssetAdapter
import app.databinding.RecyclerBinding
import com.ralrotec.utils.hideKeyboard
import app.base.Injectable
import javax.inject.Inject
import app.navigation.NavigationEvent
import app.ui.AppUtils.Companion.setupRecyclerView
import funds.transfer.SelectTransferCurrencyPresenter
import funds.transfer.SelectTransferCurrencyView
import selectcurrency.checkWithdrawAvailability
import selectcurrency.createScreen

class SelectTransferCurrencyFragment :
    FragmentBase(),
    SelectTransferCurrencyView,
    Injectable {
    companion object {
        private const val SCREEN_ARG = "screen"
    }

    /**
     * Set in onCreateView and cleared in onDestroyView. Any !! access outside that window throws.
     */
    private var binding: RecyclerBinding? = null

    @Inject
    lateinit var factory: SelectTransferCurrencyPresenter.PresenterFactory
    lateinit var presenter: SelectTransferCurrencyPresenter

    /**
     * Non-null only while the view exists. The safe calls in showAssets and setProgressVisible
     * make those calls do nothing once the view is gone.
     */
    private var adapter: FundAvailableAssetAdapter? = null

    // Presenter built for the screen passed in the fragment arguments
    val initialPresenter by lazy {
        // Reads the screen stored under SCREEN_ARG. If it is missing or of another type, the !!
        // throws. Being lazy, it waits until first access, after factory has been injected.
        factory.create((arguments?.get(SCREEN_ARG) as? SelectTransferCurrencyScreen)!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the returned root is attached by the fragment machinery,
        // not here.
        binding = DataBindingUtil.inflate(
            inflater,
            com.ralrotec.R.layout.fragment_select_currency,
            container,
            false
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Releasing the adapter and binding here keeps the fragment from holding views after they
        // are destroyed.
        adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The tap handler closes the keyboard, then proceeds only if checkWithdrawAvailability
        // returns true. In that case it logs the tap by direction and navigates. The adapter is
        // then attached to the recycler.
        adapter = FundAvailableAssetAdapter { fundAvailableAsset ->
            hideKeyboard()
            val presenter = this.presenter

            if (checkWithdrawAvailability(
                    presenter.router,
                    presenter.res,
                    presenter.screen.direction,
                    fundAvailableAsset.existsInPositions,
                    fundAvailableAsset.symbol,
                    fundAvailableAsset.name,
                    fundAvailableAsset.availableToWithdraw
                )
            ) {
                val screen = createScreen(presenter.screen.direction, fundAvailableAsset.symbol)
                // The tapped symbol goes into the analytics dimensions, so item-tap events carry
                // which asset was chosen.
                val map = hashMapOf(AnalyticsDimension.CURRENCYSYMBOL to fundAvailableAsset.symbol)
                // This when over direction is exhaustive. A new TransferDirection needs a branch
                // here, in onBackPressed and in the screen-view tracking below.
                when (presenter.screen.direction) {
                    TransferDirection.DEPOSIT -> {
                        presenter.ui.trackClick(
                            com.ralrotec.R.string.deposit_assets_tapped_deposit_asset_item,
                            com.ralrotec.R.string.deposit_assets_page_title,
                            null,
                            map
                        )
                    }
                    TransferDirection.WITHDRAW -> {
                        presenter.ui.trackClick(
                            com.ralrotec.R.string.withdraw_assets_tapped_withdraw_asset_item,
                            com.ralrotec.R.string.withdraw_assets_page_title,
                            null,
                            map
                        )
                    }
                }
                presenter.navigator.navigate(NavigationEvent.ScreenNavigation(screen))
            }
        }.also { binding!!.fragmentSelectCurrencyRecycler.setupRecyclerView(it) }
        binding!!.toolbar.setNavigationOnClickListener {
            hideKeyboard()
            // If router is null, the toolbar back button only hides the keyboard.
            presenter.router?.goBack()
        }
        // Logs the screen view as send for withdrawals and receive for deposits.
        component.trackValue(
            when (presenter.screen.direction) {
                TransferDirection.WITHDRAW -> com.ralrotec.R.string.send_crypto
                TransferDirection.DEPOSIT -> com.ralrotec.R.string.receive_crypto
            },
            null,
            null
        )
    }

    override fun setTitle(titleResId: Int) {
        binding!!.titleText.setText(titleResId)
    }

    override fun setProgressVisible(isVisible: Boolean) {
        if (isVisible) {
            val items = adapter?.items
            // The spinner appears only when the list is empty. For example, with 3 assets already
            // shown, a reload keeps them visible with no spinner. Hiding always applies.
            val shouldShowSpinner = adapter != null && items != null && items.isEmpty()
            if (shouldShowSpinner) binding!!.fragmentSelectCurrencyProgressBar.isVisible = true
        } else {
            binding!!.fragmentSelectCurrencyProgressBar.isVisible = false
        }
    }

    override fun showAssets(availableAssets: List<FundAvailableAssetAdapter.Item>) {
        adapter?.run {
            // The old list is kept before replacement so DiffUtil can compare old against new. The
            // adapter itself never notifies on assignment, so dispatchUpdatesTo is what refreshes
            // the rows.
            val oldItems = items
            items = availableAssets
            DiffUtil
                .calculateDiff(ItemDiffCallback<Any, FundAvailableAssetAdapter.Item>(oldItems, availableAssets), true)
                .dispatchUpdatesTo(this)
        }
    }

    /**
     * Logs a back tap for the current direction, then asks the router to go back. It returns true
     * even when router is null.
     */
    override fun onBackPressed(): Boolean {
        hideKeyboard()
        val presenter = this.presenter
        when (presenter.screen.direction) {
            TransferDirection.DEPOSIT -> {
                presenter.ui.trackClick(
                    com.ralrotec.R.string.deposit_assets_tapped_back,
                    com.ralrotec.R.string.deposit_assets_page_title,
                    null,
                    null
                )
            }
            TransferDirection.WITHDRAW -> {
                presenter.ui.trackClick(
                    com.ralrotec.R.string.withdraw_assets_tapped_back,
                    com.ralrotec.R.string.withdraw_assets_page_title,
                    null,
                    null
                )
            }
        }
        presenter.router?.goBack()
        return true
    }
}
