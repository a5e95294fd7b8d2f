/*
 * Loads the market's assets once, when the first view attaches, drops the funding currency and
 * wraps each remaining asset as a list item. The fetch and the mapping run on the I/O scheduler.
 * The view is updated on the main thread: loading is shown on subscribe and hidden on either
 * outcome.
 */
package app.recurring.currency

import app.dashboard.stats.MarketRepository
import app.navigation.RouterFactory
import com.ralrotec.ui.base.BasePresenter
import com.ralrotec.ui.recurring.buys.select.currency.MarketAssetsRecyclerAdapter
import errors.ExceptionMapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import util.toApplicationException

/**
 * Presenter of the recurring-buy asset list: the market's assets, without the dollar the buys are
 * paid in; the screen opens the recurring-buy set-up for the tapped one.
 */
class AssetSelectPresenter @Inject constructor(
    routerFactory: RouterFactory,
    private val marketRepository: MarketRepository,
    private val errorMapper: ExceptionMapper,
) : BasePresenter<AssetSelectView>(routerFactory) {

    override fun onFirstViewAttach() {
        // The symbol check is exact and case-sensitive, so assets [BTC, USD, ETH] become items for
        // BTC and ETH only, and a lower-case "usd" would stay in.
        marketRepository.fetchAssets(false, false)
            .map { assets -> assets.filter { it.symbol != FUNDING_CURRENCY }.map { MarketAssetsRecyclerAdapter.Item(it) } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState.showLoading(true) }
            .subscribe({ items ->
                viewState.setItems(items)
                viewState.showLoading(false)
            }, { error ->
                viewState.showLoading(false)
                // Both branches hide loading first, so the spinner does not stay up after the
                // request ends.
                viewState.showError(errorMapper.toUserError(error.toApplicationException()))
            })
            .track()
    }

    private companion object {
        const val FUNDING_CURRENCY = "USD"
    }
}
