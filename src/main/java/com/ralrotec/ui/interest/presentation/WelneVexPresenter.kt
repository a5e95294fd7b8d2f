/*
 * Drives an interest-earning screen by subscribing to the view model's state stream, keeping the
 * last successful state and rendering a summary header and asset rows through a formatter. Each
 * new state is compared with the previous one, so rows are built with the old assets alongside and
 * the scroll resets only when the sort changes. Construction and every attachView run the same
 * sequence: a Loading result is pushed only when nothing has loaded yet, then a refresh is
 * requested. User actions either go through the repository and wait for the next state, or open a
 * screen picked from the stored state.
 */
package com.ralrotec.ui.interest.presentation

import dashboard2.MarketTableRowModel

import app.analytics.trackTap

import com.ralrotec.R
import com.ralrotec.ui.dashboard.model.StatsType
import com.ralrotec.ui.dialogs.error.DialogScreen
import com.ralrotec.ui.trade.TransferScreen
import com.ralrotec.ui.utils.DialogType
import app.welnevex.WelneVexState
import app.welnevex.WelneVexViewModel
import app.welnevex.WelneVexRepository
import errors.ExceptionMapper
import interest2.WelneVexStatsFormatter
import interest2.WelneVexView
import interest2.InterestErrorConsumer
import interest2.InterestMessageConsumer
import interest2.MonthlyRewardsMessageCallable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import app.navigation.RouterFactory
import resources.ResourceProvider
import result.Result2
import app.camera.support.ChartIconFactory
import table.BasePresenter

class WelneVexPresenter @Inject constructor(
    private val viewModel: WelneVexViewModel,
    resources: ResourceProvider,
    exceptionMapper: ExceptionMapper,
    routerFactory: RouterFactory,
) : BasePresenter<WelneVexView, Any>(
    null,
    resources,
    exceptionMapper,
    routerFactory,
) {

    /**
     * The state from the last successful emission; while it is null, toggleInterest returns early
     * and render draws nothing.
     */
    var state: WelneVexState? = null
    private val mapper = WelneVexStatsFormatter()

    init {

        viewModel.apply {
            this@WelneVexPresenter.addDisposable(this)
            // The field is updated before render runs, so any handler that reads state during
            // rendering already sees the new value, while the previous value is passed along for
            // comparison.
            state.subscribeAsync(
                onStart = {
                    viewState.updateLoadingAndContent(true)
                },
                onFinish = {
                    viewState.updateLoadingAndContent(false)
                },
                onSuccess = {
                    // Render the new state against the previous one
                    val oldState = this@WelneVexPresenter.state
                    this@WelneVexPresenter.state = it
                    render(it, oldState)
                },
                onError = {
                    showError(it)
                }
            )
            // Once a Success value is held, a refresh does not push Loading, so the existing
            // content stays on screen while new data arrives.
            if (!viewModel.repository.isLoaded) {
                state.accept(Result2.Loading.INSTANCE as Result2<WelneVexState>)
            }
            // The refresh runs whether or not data is already loaded.
            viewModel.repository.load()
        }
    }

    override fun attachView(view: WelneVexView) {
        super.attachView(view)
        viewModel.apply {
            // Repeats the init sequence, so each time a view attaches it gets a loading state or
            // the current data, followed by a fresh refresh.
            if (!viewModel.repository.isLoaded) {
                state.accept(Result2.Loading.INSTANCE as Result2<WelneVexState>)
            }
            viewModel.repository.load()
        }
    }

    override fun reload() {
        // Rendering the stored state against itself rebuilds the rows, and because the sort is
        // equal to itself the scroll is not reset.
        render(state, state)
    }

    fun toggleInterest() {
        val currentState = state ?: return
        // The request asks for the opposite of the current flag: if monthlyInterest is true, false
        // is sent.
        val newIsInterestEnabled = !currentState.monthlyInterest
        // The completion becomes a Single carrying the message callable's value; the work runs on
        // the io scheduler and results arrive on the main thread, and loading is switched off on
        // success and on error alike.
        addDisposable(
            viewModel.repository.updateMonthlyInterest(newIsInterestEnabled)
                .toSingle(MonthlyRewardsMessageCallable(newIsInterestEnabled))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(Consumer {
                    // Data is reloaded only when the callable produced a non-null value.
                    if (it != null) {
                        viewModel.repository.load()
                    }
                })
                .doFinally(Action { viewState.updateLoadingAndContent(false) })
                .subscribe(
                    InterestMessageConsumer(this, newIsInterestEnabled),
                    InterestErrorConsumer(this, currentState)
                )
        )
    }

    override fun onTradeClick(currencySign: String, currencyName: String) {
        //Убираем выделение со всех
        selectedSign = null
        render(state, state)
        analytics.trackTap(
            R.string.crypto_interest_tapped_price_pair_cell_trade_button,
            R.string.crypto_interest_page_title
        )
        // The trade screen opens only if the tapped sign matches an asset whose tradeEnabled is
        // set; a disabled asset, a missing sign or a null state all lead to the warning dialog.
        val tradeScreen = state
            ?.welneVexAssets
            ?.firstOrNull { it.sign == currencySign }
            ?.let {
                if (it.tradeEnabled) TransferScreen(
                    currencyName,
                    currencySign,
                    true,
                    true
                ) else {
                    DialogScreen(context.getString(R.string.trading_disabled), DialogType.WARNING)
                }
            }
            ?: run {
                DialogScreen(context.getString(R.string.trading_disabled), DialogType.WARNING)
            }
        // Nothing opens when navigator is null.
        tradeScreen?.let { navigator?.open(it) }
    }

    override fun setStatsType(statsType: StatsType) {
        // The current sort is read only from a Success value and is otherwise null; it is combined
        // with statsType, and the resulting sort reaches the screen through the next state, not
        // here.
        val sort = ChartIconFactory.sortOptionFor(
            (viewModel.state.value as? Result2.Success<WelneVexState>)?.value?.selectedSort,
            statsType
        )
        viewModel.repository.setSelectedSort(sort)
    }

    fun render(state: WelneVexState?, oldState: WelneVexState?) {
        state?.let {
            viewState.apply {
                showDetails(it.monthlyInterest, it.screenDetails)
                val header = mapper.buildSummary(it)
                val rows = mapper.buildRows(
                    selectedSign,
                    it.welneVexAssets,
                    oldState?.welneVexAssets,
                    null
                )
                setHeader(header)
                setRows(rows as List<MarketTableRowModel>, false)
                // On the first render oldState is null, so any non-null sort also resets the
                // scroll.
                if (oldState?.selectedSort != it.selectedSort) {
                    resetScroll()
                }
                // Loading is switched off here as well as in onFinish, so the indicator also
                // clears after a reload or toggle redraw.
                updateLoadingAndContent(false)
            }
        }
    }

    /** Whether the earn programme's data has arrived at least once. */
    private val WelneVexRepository.isLoaded: Boolean get() = viewModel.state.value is Result2.Success<*>

    /** Loads the earn programme again. */
    private fun WelneVexRepository.load() = refresh()
}
