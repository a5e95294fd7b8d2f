/*
 * Connects a currency details screen to two live data sources. It builds a controller for the
 * screen and exposes that controller's state. It starts two IO coroutines that turn average-price
 * and price changes into AssetUpdate events for the controller. Outside callers reach the same
 * controller through handle.
 */
package com.ralrotec.ui.details.ui.viewmodel

import androidx.lifecycle.ViewModel
import app.camera.support.ChartIconFactory
import app.portfolio2.PortfolioRepository
import com.ralrotec.data.network.data.repository.PriceRepository
import com.ralrotec.ui.details.ui.CurrencyDetailsScreen
import dashboard.AssetUpdate
import dashboard.AssetUpdateHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class CurrencyDetailsViewModel(
    private val screen: CurrencyDetailsScreen,
    private val positionsRepository: PortfolioRepository,
    currencyDetailsControllerFactory: CurrencyDetailsControllerImpl.Factory,
    priceRepository: PriceRepository,
) : ViewModel(), AssetUpdateHandler {

    private val controller: AssetUpdateHandler = currencyDetailsControllerFactory.create(screen)

    /**
     * The cast requires the factory to return a CurrencyDetailsControllerImpl. Any other
     * AssetUpdateHandler makes construction throw ClassCastException.
     */
    val state = (controller as CurrencyDetailsControllerImpl).state

    init {
        ChartIconFactory.scopeOf(this).launch(Dispatchers.IO) {
            val averagePxFlow = positionsRepository.observeAveragePrice(screen.currencySign)

            averagePxFlow.collect {
                controller.handle(AssetUpdate.PositionUpdated(it))
            }
        }
        ChartIconFactory.scopeOf(this).launch(Dispatchers.IO) {
            // Only updates whose pair symbol, taken before the first "/", equals the screen's
            // currencySign get through. For "BTC", "BTC/USD" passes and "ETH/BTC" is dropped. A
            // symbol without "/" is compared whole.
            priceRepository
                .subscribeToPriceUpdates(ChartIconFactory.symbolsOf(screen.currencySign))
                .filter { it.pairSymbol.split("/").first() == screen.currencySign }
                .collect {
                    controller.handle(AssetUpdate.PriceUpdated(it.price))
                }
        }
    }
    /**
     * Every outside update goes to the same controller that the two streams feed.
     */
    override suspend fun handle(update: AssetUpdate) = controller.handle(update)

    fun interface Factory {
        fun createViewModel(
            screen: CurrencyDetailsScreen,
        ): CurrencyDetailsViewModel
    }

}
