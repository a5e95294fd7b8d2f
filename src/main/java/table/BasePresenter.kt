package table

import app.analytics.AnalyticsModule2
import app.navigation.Navigator
import app.navigation.RouterFactory
import com.ralrotec.model.exception.ApplicationException
import com.ralrotec.ui.dashboard.model.StatsType
import com.ralrotec.ui.dialogs.error.DialogScreen
import com.ralrotec.ui.utils.DialogType
import dashboard2.DashboardHeaderViewModel
import dashboard2.MarketTableRowModel
import errors.ExceptionMapper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import market.MarketContract
import resources.ResourceProvider
import result.Result2
import util.toApplicationException

/**
 * Base of the presenters of market-table screens (from WelneVexPresenter, its one user): the
 * app's BasePresenter plus what the table screens share — the selected row, the navigator and analytics,
 * the table's taps, results followed on the main thread and errors shown as a dialog.
 */
abstract class BasePresenter<V, S>(
    @Suppress("UNUSED_PARAMETER") initialState: S?,
    protected val context: ResourceProvider,
    private val exceptionMapper: ExceptionMapper,
    routerFactory: RouterFactory,
) : com.ralrotec.ui.base.BasePresenter<V>(routerFactory) where V : MarketContract, V : moxy.MvpView {

    /** The asset whose row has its trade slider open (none: null). */
    var selectedSign: String? = null

    val navigator: Navigator? get() = router

    val analytics: AnalyticsModule2 get() = analyticsModule

    /** Shows the table again with the current data. */
    open fun reload() {}

    /** The trade button of an asset's row. */
    open fun onTradeClick(currencySign: String, currencyName: String) {}

    /** A column header: sort by that column. */
    open fun setStatsType(statsType: StatsType) {}

    /** Follows the results on the main thread until the presenter is destroyed. */
    protected fun <T> Observable<Result2<T>>.subscribeAsync(
        onStart: () -> Unit,
        onFinish: () -> Unit,
        onSuccess: (T) -> Unit,
        onError: (ApplicationException) -> Unit
    ) {
        addDisposable(observeOn(AndroidSchedulers.mainThread()).subscribe { result ->
            @Suppress("UNCHECKED_CAST")
            when (result) {
                is Result2.Loading -> onStart()
                is Result2.Success<*> -> {
                    onFinish()
                    onSuccess(result.value as T)
                }
                is Result2.Failure -> {
                    onFinish()
                    onError(result.error)
                }
                else -> onFinish()
            }
        })
    }

    /** An error as the user reads it, in a dialog. */
    fun showError(error: ApplicationException) {
        router?.open(DialogScreen(exceptionMapper.toUserError(error).message, DialogType.ERROR))
    }

    fun handleError(error: Throwable) = showError(error.toApplicationException())

    /** The table's parts under the names the presenters use. */
    protected fun V.setHeader(header: DashboardHeaderViewModel) = showHeader(header)

    protected fun V.setRows(rows: List<MarketTableRowModel>, scrollToTop: Boolean) = showItems(rows, scrollToTop)

    protected fun V.resetScroll() = refreshTable()
}
