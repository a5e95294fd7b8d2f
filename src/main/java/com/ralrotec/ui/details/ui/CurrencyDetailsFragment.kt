package com.ralrotec.ui.details.ui

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.widget.AdapterView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.asset.AssetDetails
import dashboard2.Cell
import app.dashboard.bar.LineDataItem
import support.ThrottledClickListener
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.ralrotec.R
import com.ralrotec.data.analytics.AnalyticsDimension
import com.ralrotec.ui.details.presentation.CompareDynamicsLineChart
import com.ralrotec.ui.details.presentation.CurrencyDetailsPresenter
import com.ralrotec.ui.details.ui.viewmodel.CurrencyDetailsViewModel
import com.ralrotec.ui.funds.base.model.TransferDirection
import com.ralrotec.ui.utils.viewModelFactory
import com.ralrotec.utils.getColorCompat
import com.ralrotec.utils.setThrottledClick
import ui.fragments.bindings.CurrencyDetailsChartListener
import ui.fragments.bindings.HiltFragmentBase
import app.databinding.DetailsBaseBinding
import detailsadapters.CurrencyAdapter
import com.ralrotec.ui.details.ui.DetailsNewsAdapter as NewsAdapter
import com.ralrotec.ui.details.presentation.time
import com.ralrotec.ui.details.presentation.timestamps
import com.ralrotec.ui.details.presentation.value
import androidx.paging.PagedList
import androidx.paging.PositionalDataSource
import dashboard2.TabViewModel
import dashboard.AssetUpdate
import extensions.addDivider
import recurring.LorlaTiaAdapter
import dashboard.DetailsTableModel
import app.chart.CurrencyDetailsView
import app.dashboard.bar.HistoryModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.fragment_currency_details.*
import kotlinx.coroutines.launch
import app.news2.TopNewsItem
import app.news2.NewsAssets
import mappers.ResponseMappers
import lorlatia.ZenriRexWithAssets
import app.shared.SharedHelpers.Companion.fadeIn
import com.ralrotec.utils.hideKeyboard

/**
 * Also listens to the transfer direction dialog and to the compare spinner's selection; views are
 * reached through the synthetic accessors of fragment_currency_details.
 */
class CurrencyDetailsFragment : HiltFragmentBase(), CurrencyDetailsView, TransferDirectionDialog.TransferDirectionListener, AdapterView.OnItemSelectedListener {

    /**
     * Assigned in onCreateView and nulled in onDestroyView, so it is non-null only while the view
     * exists.
     */
    var binding: DetailsBaseBinding? = null

    private var compareAdapter: CurrencyAdapter? = null
    /**
     * Exposed as a plain field; nulled in onDestroyView so no adapter outlives its view, which is
     * why later callbacks reach it with safe calls.
     */
    @JvmField var lorlaTiaAdapter: LorlaTiaAdapter? = null
    @JvmField var newsAdapter: NewsAdapter? = null

    lateinit var viewModelFactory: CurrencyDetailsViewModel.Factory

    /**
     * Built on first access from the "screen" argument; the !! throws if that argument is missing
     * or is not a CurrencyDetailsScreen.
     */
    val viewModel: CurrencyDetailsViewModel by viewModelFactory {
        viewModelFactory.createViewModel((arguments?.get("screen") as? CurrencyDetailsScreen)!!)
    }

    lateinit var factory: CurrencyDetailsPresenter.DetailsPresenterFactory

    /**
     * Created only on first access and needs the same "screen" argument as viewModel.
     */
    val initialPresenter by lazy { factory.create((arguments?.get("screen") as? CurrencyDetailsScreen)!!) }
    lateinit var presenter: CurrencyDetailsPresenter

    val collapsedConstraints: ConstraintSet = ConstraintSet()
    val expandedConstraints: ConstraintSet = ConstraintSet()
    private var isExpanded = false

    /** Whether the portrait layout was saved before the first switch to the landscape chart. */
    var hasCompareSelection = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opts the fragment into options menu callbacks.
        setHasOptionsMenu(true)
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // While a modal appear, nav enter or nav pop exit animation runs, the view is raised to
        // translationZ 1 so it draws above sibling views; any other animation resets it to 0.
        view?.translationZ = if (nextAnim == R.anim.modal_appear || nextAnim == R.anim.nav_enter || nextAnim == R.anim.nav_pop_exit) 1f else 0f
        return super.onCreateAnimation(transit, enter, nextAnim)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The screen view event carries the currency symbol as its one dimension.
        val screenParams = HashMap<AnalyticsDimension, Any?>()
        screenParams[AnalyticsDimension.CURRENCYSYMBOL] = presenter.transferDataManager.getToSign()
        component.trackValue(R.string.asset_detail_page_title, null, screenParams)

        // repeatOnLifecycle runs collectAssetSummary each time the view reaches STARTED and
        // cancels it when the view drops below STARTED, so collection stops once the view is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectAssetSummary()
            }
        }

        // Load is requested on every view creation, so a recreated view reloads the position and price.
        viewModel.viewModelScope.launch { viewModel.handle(AssetUpdate.Empty.INSTANCE) }

        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DetailsBaseBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onDestroyView() {
        // The Rx loads are disposed before the adapters are dropped, so a late result cannot reach
        // released views.
        presenter.subscriptions?.dispose()
        newsAdapter = null
        lorlaTiaAdapter = null
        compareAdapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Position 0 holds the Unit placeholder added in showNews, so the AssetDetails branch
        // means a real asset was picked and the else branch means the comparison was turned off.
        when (val dashItem = compareSpinner.getItemAtPosition(position)) {
            is AssetDetails -> {
                val sign = dashItem.sign
                // The presenter's analytics params gain the compared symbol for this tap only.
                val params = presenter.analyticsParams()
                params[AnalyticsDimension.SECONDARYCURRENCYSYMBOL] = sign
                presenter.analyticsModule.trackTap(R.string.graph_selected_compare_menu_item,
                    R.string.graph_landscape_page_title, null, params)

                // Each compare stream sits in its own slot. A later selection replaces it, and the
                // else branch clears it.
                presenter.compareWith(sign)

                // The label reads sign and name through the compare format string, for example
                // sign ETH with its name.
                setCompareViewsVisible(true)
                compareCurrencyLabel.text = getString(R.string.details_compare_currency_format, dashItem.sign, dashItem.name)

                compareDelimiter.isVisible = true
                compareClearButton.isVisible = true
            }
            else -> {
                // Brings back the single-asset charts that showComparison hid.
                barChart.isVisible = true
                lineChart.isVisible = true

                comparePriceView.text = ""
                comparePricePercentView.text = ""
                // Clearing and hiding the compare chart means the next showComparison finds it not
                // VISIBLE, so it hides the other charts and fades in again.
                compareLineChart.alpha = 0.0f
                compareLineChart.isVisible = false
                compareLineChart.clear()

                presenter.clearComparison()

                compareDelimiter.isVisible = false
                compareClearButton.isVisible = false

                setCompareViewsVisible(false)
            }
        }
    }

    /**
     * Losing the selection is reported as a close tap on the compare menu.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
        component.trackTap(R.string.graph_tapped_compare_menu_close,
            R.string.graph_landscape_page_title, null, buildAnalyticsParams())
    }

    /**
     * The symbol goes in under both CURRENCYSYMBOL and CURRENCY. The selected tab index becomes
     * the timeframe: 0 to 1H, 1 to 1D, 2 to 1W, 3 to 1M, 4 to 1Y. Any other position leaves
     * TIMEFRAME out.
     */
    fun buildAnalyticsParams(): HashMap<AnalyticsDimension, Any?> =
        hashMapOf<AnalyticsDimension, Any?>().apply {
            put(AnalyticsDimension.CURRENCYSYMBOL, presenter.transferDataManager.getToSign())
            put(AnalyticsDimension.CURRENCY, presenter.transferDataManager.getToSign())
            when (tabLayout.selectedTabPosition) {
                0 -> put(AnalyticsDimension.TIMEFRAME, "1H")
                1 -> put(AnalyticsDimension.TIMEFRAME, "1D")
                2 -> put(AnalyticsDimension.TIMEFRAME, "1W")
                3 -> put(AnalyticsDimension.TIMEFRAME, "1M")
                4 -> put(AnalyticsDimension.TIMEFRAME, "1Y")
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The compare chart is drawn in its landscape mode.
        compareLineChart.setMode(CompareDynamicsLineChart.Mode.LANDSCAPE)

        compareAdapter = CurrencyAdapter(requireContext(), R.layout.item_dropdown)
        // The closed spinner uses item_dropdown, while the opened list uses
        // item_dropdown_currency.
        compareAdapter!!.setDropDownViewResource(R.layout.item_dropdown_currency)
        compareSpinner.adapter = compareAdapter
        compareSpinner.onItemSelectedListener = this
        // Selecting position 0 picks the placeholder, and onItemSelected then runs its else branch
        // and removes the comparison; the spinner only calls the listener when the selection
        // changes.
        compareClearButton.setOnClickListener { compareSpinner.setSelection(0) }

        // Restart the recurring buys and news subscriptions of the presenter
        presenter.subscriptions?.dispose()
        // Both loads share one container so one dispose call cancels them together.
        val disposables = CompositeDisposable()
        val interactor = presenter.interactor
        // zip emits only when both the recurring buys for the symbol's USD pair (for example
        // "BTC/USD") and the asset list succeed; if either fails, the error is only printed and
        // nothing is shown.
        disposables.add(
            Single.zip(
                presenter.zenriRexRepository.api.getLorlaTia(1, 20, interactor.symbol + "/USD").map(ResponseMappers.RECURRING_BUYS),
                presenter.zenriRexRepository.loadAssetsAndPairs()
            ) { lorlaTia, assets -> lorlaTia to assets }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (lorlaTia, assets) -> presenter.onLorlaTiaLoaded(lorlaTia, assets) }, { it.printStackTrace() })
        )
        val newsInteractor = presenter.newsInteractor
        // The tab must be set before fetchPage, because fetchPage loads the current tab.
        newsInteractor.currentTab = NewsAssets.DefaultNewsAssets(presenter.transferDataManager.getToSign())
        // Only the top news of the first page are used, and they are delivered on the main thread.
        disposables.add(
            presenter.newsInteractor.fetchPage(1)
                .map { it.topNews }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ presenter.onNewsLoaded(it) }, { it.printStackTrace() })
        )
        // The container is stored as subscriptions so onDestroyView and the next onViewCreated can
        // dispose it.
        presenter.addDisposable(disposables)
        presenter.subscriptions = disposables

        // The list has no paging here, so its error footer (and retry) never shows.
        lorlaTiaAdapter = LorlaTiaAdapter({ zenriRex -> presenter.openZenriRex(zenriRex) }) {}
        // Nested scrolling is off so the list moves with the surrounding scroll view instead of
        // scrolling on its own.
        with(lorlaTiaRecyclerView) {
            isNestedScrollingEnabled = false
            adapter = lorlaTiaAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        // The news header uses the asset's full name.
        latestNewsTextView.text = getString(R.string.details_latest_news_format, presenter.transferDataManager.getToFullName())

        newsAdapter = NewsAdapter { news -> presenter.openNews(news) }
        with(newsRecyclerView) {
            isNestedScrollingEnabled = false
            adapter = newsAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        newsRecyclerView.addDivider(R.drawable.list_item_divider_no_margin)

        setUpToolbar()
        val currency = presenter.transferDataManager.getToSign()
        // The title joins the sign and the full name with a space.
        titleTextView.text = "$currency ${presenter.transferDataManager.getToFullName()}"
        buyButton.text = getString(R.string.details_buy, currency)
        sellButton.text = getString(R.string.details_sell, currency)

        // These params are built once here. The history, buy, sell, expand and transfer handlers
        // all report the timeframe of the tab selected at this moment, not of a tab chosen later.
        val analyticsParams = buildAnalyticsParams()
        analyticsParams[AnalyticsDimension.CURRENCYSYMBOL] = currency
        historyTextView.setThrottledClick { presenter.showHistory(currency, analyticsParams) }
        buyButton.setThrottledClick { presenter.openBuy(currency, analyticsParams) }
        sellButton.setThrottledClick { presenter.openSell(currency, analyticsParams) }
        // ExpandClick gets the fragment and the same params as the other buttons.
        expandView.setThrottledClick(onClick = ExpandClick(this, analyticsParams))

        // The transfer button wraps its action in ThrottledClickListener directly instead of using
        // setThrottledClick.
        transferButton.setOnClickListener(ThrottledClickListener { presenter.negotiateTransfer(analyticsParams) })

        // Gestures on the line chart are handled by a listener that holds this fragment.
        lineChart.setOnChartGesturesListener(CurrencyDetailsChartListener(this))

        favoriteIcon.setThrottledClick { presenter.toggleFavorite() }
    }

    /**
     * On a tab tap the keyboard is hidden and the period filter at that index is selected.
     * getOrNull skips the selection when the index is past the end of the filter list, but the tap
     * is still tracked with freshly built params.
     */
    override fun showChartData(model: List<TabViewModel>, defaultState: Int) =
        tabLayout.setTabs(model, defaultState) { i, _ ->
            hideKeyboard()
            val filter = presenter.periodFilters.getOrNull(i)
            if (filter != null) {
                presenter.selectPeriod(filter)
            }
            component.trackTap(R.string.asset_detail_tapped_filter_button,
                R.string.asset_detail_page_title,
                null,
                buildAnalyticsParams())
        }

    /**
     * Fills the stats table. The two interest rows are shown only when their value is non-null,
     * and their divider is shown if either row is. For example, a rate with no minimum balance
     * shows the rate row and the divider and hides the balance row.
     */
    override fun showAlert(details: DetailsTableModel) {
        totalReturnTextView.setValue(details.totalReturn)
        averageCostTextView.setValue(details.averageCost)
        marketCapView.setValue(details.marketCap)
        h24Volume.setValue(details.h24Volume)
        h24Low.setValue(details.h24Low)
        h24High.setValue(details.h24High)
        w52Low.setValue(details.w52Low)
        w52High.setValue(details.w52High)
        details.monthlyInterestRate?.let {
            monthlyInterestRate.setValue(it)
            monthlyInterestRate.isVisible = true
        } ?: run { monthlyInterestRate.isVisible = false }
        details.monthlyInterestMinimumDailyBalance?.let {
            monthlyInterestMinimumDailyBalance.setValue(it)
            monthlyInterestMinimumDailyBalance.isVisible = true
        } ?: run { monthlyInterestMinimumDailyBalance.isVisible = false }
        dividerSome1.isVisible = monthlyInterestRate.isVisible || monthlyInterestMinimumDailyBalance.isVisible
        maxSupplyView.setValue(details.maxSupply)
        circulationView.setValue(details.circulation)
        sectorView.setValue(details.sector)
        consensusView.setValue(details.consensus)
        descriptionTextView.text = details.description
    }

    override fun showItem(priceCell: Cell) {
        priceView.setValue(priceCell)
    }

    /**
     * Turns prices into percent change from the first point: price * 100 / first - 100. With a
     * first price of 50, a later 55 gives 110 - 100 = 10 and a later 45 gives -10. first() throws
     * on an empty list, so the model needs at least one point.
     */
    fun createCompareSeries(c: HistoryModel, color: Int, fillDrawable: Int): CompareDynamicsLineChart.ChartData {
        val firstPrice = c.lineChartData.first()
        val values = c.lineChartData.map { (it.price.toFloat() * 100 / firstPrice.price.toFloat()) - 100 }

        return CompareDynamicsLineChart.ChartData((c.lineChartData.map { it.time }), values, color, fillDrawable)
    }

    /**
     * The base asset uses the primary colour and gradient and the compared asset the secondary
     * ones, so both lines share one percent-change scale.
     */
    override fun showComparison(originalHistoryModel: HistoryModel, compareHistory: HistoryModel) {
        val chart = compareLineChart
        val series = listOf(
            createCompareSeries(originalHistoryModel, R.color.graphColorPrimary, R.drawable.chart_gradient),
            createCompareSeries(compareHistory, R.color.graphColorSecondary, R.drawable.compare_chart_gradient)
        )

        chart.timeAxis.setPeriod(originalHistoryModel.periodFilter)
        // The x axis starts at the earliest first timestamp of all series
        chart.timeAxis.startTime = series.minByOrNull { it.timestamps.firstOrNull() ?: 0L }
            ?.timestamps?.firstOrNull() ?: 0L
        // When data sets already exist, their entries are replaced by index: set 0 gets the base
        // series and set 1 the compared series, in the order of the series list. The change is
        // then animated over 600 ms.
        if (chart.data != null && chart.data.dataSetCount > 0) {
            series.forEachIndexed { index, item ->
                (chart.data.getDataSetByIndex(index) as LineDataSet).values = chart.createEntries(item)
            }
            chart.animateX(600)
            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()
        } else {
            // First build: smooth bezier lines with no icons, markers, values or highlight lines,
            // a 1 px line and a gradient fill at alpha 26 out of 255.
            val dataSets = series.map { item ->
                val dataSet = LineDataSet(chart.createEntries(item), null)
                dataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
                dataSet.setDrawIcons(false)
                dataSet.setDrawHorizontalHighlightIndicator(false)
                dataSet.setDrawVerticalHighlightIndicator(false)
                dataSet.setDrawValues(false)
                dataSet.setDrawCircles(false)
                dataSet.setColor(chart.context.getColorCompat(item.color))
                dataSet.setLineWidth(1.0f)
                dataSet.setValueTextSize(11.0f)
                dataSet.setDrawFilled(true)
                dataSet.setFillDrawable(ContextCompat.getDrawable(chart.context, item.fillDrawable))
                dataSet.setFillAlpha(26)
                dataSet
            }
            chart.data = LineData(dataSets)
            chart.animateX(600)
            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()
        }

        // Only the first comparison after the chart was hidden swaps the charts and fades the
        // compare chart in; later updates just redraw it.
        if (compareLineChart.visibility != View.VISIBLE) {
            lineChart.isVisible = false
            barChart.isVisible = false
            compareLineChart.visibility = View.VISIBLE
            compareLineChart.fadeIn(interpolator = AccelerateInterpolator())
        }
    }

    override fun showSummary(cell: Cell) {
        comparePricePercentView.setValue(cell)
    }

    override fun showPrice(priceCell: Cell) {
        comparePriceView.setValue(priceCell)
    }

    override fun setRefreshing(refreshing: Boolean) {
        ownTotalGroup.isVisible = refreshing
    }

    override fun showTransactions(zenriRexWithAssets: MutableList<ZenriRexWithAssets>) {
        // The adapter only accepts a PagedList, so the loaded list is wrapped as one page.
        lorlaTiaAdapter?.submitList(zenriRexWithAssets.asPagedList())
        // An empty list hides the list, its title and its divider.
        val isVisible = zenriRexWithAssets.isNotEmpty()
        lorlaTiaRecyclerView.isVisible = isVisible
        lorlaTiaTextView.isVisible = isVisible
        lorlaTiaDivider.isVisible = isVisible
    }

    override fun showDecimals(decimals: Int) {
        lineChart.pricingScale = decimals
    }

    override fun onDirectionSelected(direction: TransferDirection) {
        // Opens the transfer flow for the chosen direction 200 ms after the choice.
        handler.postDelayed({
            presenter.openTransfer(direction, presenter.transferDataManager.getToSign())
        }, 200L)
    }

    override fun showNews(assets: List<AssetDetails>) {
        // Fills the compare spinner: clear() first so repeated calls do not duplicate rows, then
        // the Unit placeholder at position 0, then the assets.
        compareAdapter?.run {
            clear()
            add(Unit)
            addAll(assets)
            notifyDataSetChanged()
        }

    }

    override fun showHoldings(news: MutableList<TopNewsItem>) {
        // Replaces the news items wholesale; an empty list hides the list and its header.
        newsAdapter?.run {
            items.clear()
            items.addAll(news)
            notifyDataSetChanged()
        }

        val isNewsVisible = news.isNotEmpty()
        newsRecyclerView.isVisible = isNewsVisible
        latestNewsTextView.isVisible = isNewsVisible


    }

    override fun showMetric(caption: String, c: Cell?) {
        // The caption is always shown, but a null cell leaves the previous percent value in place.
        captionView.isVisible = true
        captionView.text = caption
        c?.let { pricePercentView.setValue(it) }
    }

    override fun showLoading(visible: Boolean) {
        progressBar.isVisible = visible
    }

    override fun showMarket(historyModel: HistoryModel) {
        val chart = lineChart
        val lineChartData = historyModel.lineChartData
        // x is the time since the earliest point: times 1000, 1500 and 3000 give start 1000 and x
        // values 0, 500 and 2000, with the price as y.
        chart.timeAxis.setPeriod(historyModel.periodFilter)
        chart.timeAxis.startTime = lineChartData.minByOrNull { it.time }?.time ?: 0L
        val entries = lineChartData.map { Entry((it.time - chart.timeAxis.startTime).toFloat(), it.price.toFloat()) }
        // Existing data set 0 gets the new entries with a 600 ms animation; otherwise a styled
        // data set is built, the same as in showComparison but in the chart's own colour and fill.
        if (chart.data != null && chart.data.dataSetCount > 0) {
            (chart.data.getDataSetByIndex(0) as LineDataSet).values = entries
            chart.animateX(600)
            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()
        } else {
            val fillDrawable = ContextCompat.getDrawable(chart.context, chart.fillDrawable)
            val dataSet = LineDataSet(entries, null)
            dataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
            dataSet.setDrawIcons(false)
            dataSet.setDrawHorizontalHighlightIndicator(false)
            dataSet.setDrawVerticalHighlightIndicator(false)
            dataSet.setDrawValues(false)
            dataSet.setDrawCircles(false)
            dataSet.setColor(chart.context.getColorCompat(chart.color))
            dataSet.setLineWidth(1.0f)
            dataSet.setValueTextSize(11.0f)
            dataSet.setDrawFilled(true)
            dataSet.setFillDrawable(fillDrawable)
            dataSet.setFillAlpha(26)
            chart.data = LineData(listOf(dataSet))
        }

        // Highlight the lowest and the highest price
        val minEntry = entries.minByOrNull { it.y }
        val maxEntry = entries.maxByOrNull { it.y }
        // Both highlights go on data set 0; with no entries, both fall back to (0, 0). On equal
        // prices, the first entry found is used.
        chart.highlightValues(
            listOf(
                Highlight(minEntry?.x ?: 0.0f, minEntry?.y ?: 0.0f, 0),
                Highlight(maxEntry?.x ?: 0.0f, maxEntry?.y ?: 0.0f, 0)
            ).toTypedArray()
        )

        // Bars sit at x = 0, 1, 2 … in list order, one per item, not on the time axis. Empty bar
        // data leaves the previous bars untouched.
        val barChartView = barChart
        val barChartData = historyModel.barChartData
        if (barChartData.isNotEmpty()) {
            var x = 0.0f
            val barEntries = barChartData.map { item ->
                val entry = BarEntry(x, item.value.toFloat())
                x += 1.0f
                entry
            }
            if (barChartView.data != null && barChartView.data.dataSetCount > 0) {
                (barChartView.data.getDataSetByIndex(0) as BarDataSet).values = barEntries
                barChartView.animateX(500)
                barChartView.data.notifyDataChanged()
                barChartView.notifyDataSetChanged()
            } else {
                val dataSet = BarDataSet(barEntries, null)
                dataSet.setDrawIcons(false)
                dataSet.setDrawValues(false)
                dataSet.setColors(barChartView.context.getColorCompat(R.color.graphColorPrimary))
                barChartView.animateX(500)
                barChartView.data = BarData(listOf(dataSet))
            }
        }

        // A visible clear button means a comparison is active, and then the single-asset line
        // chart stays hidden behind the compare chart.
        updateExpandButtonVisibility()
        lineChart.isVisible = !compareClearButton.isVisible
        toolbarDivider.isVisible = true
    }

    override fun showVolume(ask: Cell) {
        askPriceView.setValue(ask)
    }

    override fun showChange(bid: Cell) {
        bidPriceView.setValue(bid)
    }

    /**
     * Hidden removes both the help description and the transfer button.
     * ShowTransfersDisabledHelpIcon shows only the description, and ActionButton shows only the
     * button with the given title.
     */
    override fun showChartPeriod(transferState: CurrencyDetailsPresenter.TransferAvailability) {
        when (transferState) {
            is CurrencyDetailsPresenter.TransferAvailability.Hidden -> {
                ownView.setDescriptionEnabled(false)
                transferButton.isVisible = false
            }
            is CurrencyDetailsPresenter.TransferAvailability.ShowTransfersDisabledHelpIcon -> {
                transferButton.isVisible = false
                ownView.setDescription(transferState.description)
                ownView.setDescriptionEnabled(true)
            }
            is CurrencyDetailsPresenter.TransferAvailability.ActionButton -> {
                ownView.setDescriptionEnabled(false)
                transferButton.setText(transferState.titleRes)
                transferButton.isVisible = true
            }
        }
    }

    override fun showCurrencyInfo(currencySign: String, currencyName: String) {
        val fragmentManager = childFragmentManager
        (fragmentManager.findFragmentByTag("TAG_ASK_TRANSFER_DIRECTION_DIALOG") as? TransferDirectionDialog)?.dismissAllowingStateLoss()

        val transferDialog = TransferDirectionDialog()
        // The dialog receives the sign and name under KEY_CURRENCY_SIGN and KEY_CURRENCY_NAME.
        val bundle = Bundle(2)
        bundle.putString("KEY_CURRENCY_SIGN", currencySign)
        bundle.putString("KEY_CURRENCY_NAME", currencyName)
        transferDialog.arguments = bundle
        transferDialog.show(fragmentManager, "TAG_ASK_TRANSFER_DIRECTION_DIALOG")
    }

    /**
     * Only ever shows the expand button, and only in portrait; hiding it is left to
     * setChartEnabled(false).
     */
    fun updateExpandButtonVisibility() {
        activity?.run {
            if(requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                expandView.isVisible = true
            }
        }
    }

    fun setCompareViewsVisible(visible: Boolean) {
        compareCurrencyLabel.isVisible = visible
        comparePriceView.isVisible = visible
        comparePricePercentView.isVisible = visible
    }

    fun setUpToolbar() {
        // The back arrow closes the screen through the presenter.
        toolbar.setNavigationIcon(R.drawable.ic_back)
        toolbar.setNavigationOnClickListener { presenter.close() }
        historyTextView.isVisible = true
    }

    override fun setFavoriteEnabled(enabled: Boolean) {
        if (enabled) favoriteIcon.setImageResource(R.drawable.ic_star_active)
        else favoriteIcon.setImageResource(R.drawable.ic_star_inactive)
    }

    override fun setAlertsEnabled(enabled: Boolean) {
        // isInvisible keeps the content's layout space while it is hidden. On enable, the chart
        // fades in over 300 ms and the scroll view over 400 ms while the overlay fades out.
        contentLayout.isInvisible = !enabled
        if (!enabled) ownTotalGroup.isVisible = false

        if (enabled) {
            lineChart.animate()
                .alpha(1f).setDuration(300)
                .setInterpolator(AccelerateInterpolator()).start()

            scrollView.animate()
                .alpha(1f).setDuration(400)
                .setInterpolator(DecelerateInterpolator()).start()
            fadeinOverlayBackgroundView.animate()
                .alpha(0f).setDuration(400)
                .setInterpolator(DecelerateInterpolator()).start()
        }
    }

    override fun setChartEnabled(enabled: Boolean) {
        // With the chart enabled, the line chart is shown only when no comparison is active; with
        // it disabled, the expand button and divider are hidden too.
        if (enabled) updateExpandButtonVisibility() else expandView.isVisible = false
        toolbarDivider.isVisible = enabled
        lineChart.isVisible = enabled && !compareClearButton.isVisible
    }

    /**
     * Applied only in portrait; other orientations leave the buttons as they are. The fade
     * gradient shows while at least one button does.
     */
    override fun setButtonsState(sellButtonEnabled: Boolean, buyButtonEnabled: Boolean) {
        activity?.let {
            if(it.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                sellButton.isVisible = sellButtonEnabled
                buyButton.isVisible = buyButtonEnabled
                button_fade_gradient.isVisible = buyButtonEnabled || sellButtonEnabled
            }
        }
    }

    /** The analytics the back button reports to (the application's). */
    override val analytics get() = component

    companion object {
        const val DEFAULT_STATE = 0
    }
}

/** A loaded list as the pages the recurring buys adapter shows (one page, loaded at once). */
@Suppress("DEPRECATION")
private fun <T : Any> List<T>.asPagedList(): PagedList<T> {
    // The data source serves the whole list in its initial load.
    val items = this
    val source = object : PositionalDataSource<T>() {
        override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<T>) =
            callback.onResult(items, 0, items.size)

        // The end is clamped to the list size: size 5, start 3, loadSize 5 gives subList(3, 5).
        override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<T>) =
            callback.onResult(items.subList(params.startPosition, minOf(items.size, params.startPosition + params.loadSize)))
    }
    // A page size must be at least 1, so an empty list uses 1. Inline executors build the list
    // synchronously on the calling thread, so it is ready when submitList receives it.
    return PagedList.Builder(source, PagedList.Config.Builder().setPageSize(maxOf(1, items.size)).build())
        .setNotifyExecutor { it.run() }
        .setFetchExecutor { it.run() }
        .build()
}
