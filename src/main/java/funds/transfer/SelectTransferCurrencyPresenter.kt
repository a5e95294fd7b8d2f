package funds.transfer

import app.analytics.AnalyticsModule2
import app.navigation.NavigationDispatcher
import app.navigation.RouterFactory
import app.transfer.available.AvailableTransferAssetsRepository
import com.ralrotec.R
import com.ralrotec.data.analytics.AnalyticsDimension
import com.ralrotec.ui.base.BasePresenter
import com.ralrotec.ui.funds.base.model.TransferDirection
import com.ralrotec.ui.funds.select.currency.SelectTransferCurrencyScreen
import com.ralrotec.ui.funds.select.currency.presentation.FundAvailableAssetAdapter
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import errors.ExceptionMapper
import io.reactivex.android.schedulers.AndroidSchedulers
import resources.ResourceProvider
import util.toApplicationException

/**
 * Presenter of the send/receive crypto asset list: shows the assets that can be received
 * (DEPOSIT) or sent (WITHDRAW); the screen opens the chosen asset's deposit or withdraw screen.
 */
class SelectTransferCurrencyPresenter @AssistedInject constructor(
    @Assisted val screen: SelectTransferCurrencyScreen,
    routerFactory: RouterFactory,
    val res: ResourceProvider,
    val navigator: NavigationDispatcher,
    private val availableAssetsRepository: AvailableTransferAssetsRepository,
    val errorMessageProvider: ExceptionMapper,
) : BasePresenter<SelectTransferCurrencyView>(routerFactory) {

    private companion object {
        /** Dollars move through the bank transfers, not this crypto list. */
        const val FUNDING_CURRENCY = "USD"
    }

    @AssistedFactory
    interface PresenterFactory {
        fun create(screen: SelectTransferCurrencyScreen): SelectTransferCurrencyPresenter
    }

    /** The screen's tap tracking, through the analytics module set when the view attaches. */
    val ui = Ui()

    inner class Ui {
        fun trackClick(eventName: Int, pageId: Int, elementId: Int?, dimensions: Map<AnalyticsDimension, Any>?) {
            analytics().trackTap(eventName, pageId, elementId, dimensions)
        }
    }

    private fun analytics(): AnalyticsModule2 = analyticsModule

    init {
        viewState.setTitle(
            when (screen.direction) {
                TransferDirection.WITHDRAW -> R.string.send_crypto
                TransferDirection.DEPOSIT -> R.string.receive_crypto
            }
        )
        loadAssets()
    }

    /** Loads the assets; a later list from the repository replaces the shown one. */
    fun loadAssets() {
        availableAssetsRepository.availableAssets
            .map { assets ->
                assets.filter { it.symbol != FUNDING_CURRENCY && if (screen.direction == TransferDirection.DEPOSIT) it.depositEnabled else it.withdrawEnabled }
                    .map { FundAvailableAssetAdapter.Item(it) }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState.setProgressVisible(true) }
            .subscribe({ items ->
                viewState.showAssets(items)
                viewState.setProgressVisible(false)
            }, { error ->
                viewState.setProgressVisible(false)
                viewState.showError(errorMessageProvider.toUserError(error.toApplicationException()))
            })
            .track()
    }
}
