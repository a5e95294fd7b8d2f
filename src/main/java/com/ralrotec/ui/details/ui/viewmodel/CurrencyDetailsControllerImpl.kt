package com.ralrotec.ui.details.ui.viewmodel

import com.ralrotec.data.network.data.repository.PriceRepository
import com.ralrotec.ui.dashboard.ui.viewmodel.Update
import com.ralrotec.ui.details.ui.CurrencyDetailsScreen
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dashboard.AssetSummaryState
import dashboard.AssetUpdate
import dashboard.AssetUpdateHandler
import java.math.BigDecimal
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import app.portfolio2.PortfolioRepository
import app.auth.Result2 as Result
import app.shared.SharedHelpers

/**
 * Holds the latest position and price for the screen's currency and rebuilds the shown summary
 * from them after every update it handles.
 */
class CurrencyDetailsControllerImpl @AssistedInject constructor(
    @Assisted val screen: CurrencyDetailsScreen,
    val priceRepository: PriceRepository,
    val positionsRepository: PortfolioRepository
) :AssetUpdateHandler {

    val currencySymbol: String = screen.currencySign

    /**
     * Both values start at zero, so the total reads zero until a load or update sets them; the two
     * async blocks below each write only one of these fields.
     */
    private var position: BigDecimal = BigDecimal.ZERO
    private var price: BigDecimal = BigDecimal.ZERO


    /**
     * Starts hidden; the first call to handle always replaces it with a Shown state, because every
     * branch, even an unmatched action, falls through to the state update.
     */
    val state: MutableStateFlow<AssetSummaryState> = MutableStateFlow(AssetSummaryState.Hidden.INSTANCE)

    override suspend fun handle(action: AssetUpdate): Unit {

        when (action) {
            is AssetUpdate.Empty -> {
                // Load position and price concurrently
                coroutineScope {

                    // awaitAll makes both loads finish before the state is rebuilt; a result that
                    // is not Success, or a null field, leaves that value at zero.
                    listOf(
                        async {
                            position =
                                (positionsRepository.fetchPosition(screen.currencySign) as? Result.Success)?.data?.currentBalance
                                    ?: BigDecimal.ZERO

                        },

                        async {
                            price = (priceRepository.getPrice(screen.currencySign) as? Result.Success)?.data?.price
                                ?: BigDecimal.ZERO

                        },
                    ).awaitAll()


                }

            }
            is AssetUpdate.PositionUpdated -> {
                // A null amount counts as a zero position.
                position = action.amount ?: BigDecimal.ZERO
            }
            is AssetUpdate.PriceUpdated -> {
                price = action.price
            }
            else -> {

            }
        }

        state.update {
            // With a previous Shown state, each figure gets a direction from comparing its new
            // value with the old one, and the fiat currency and symbol carry over. Otherwise every
            // direction is NEUTRAL and both labels are taken fresh.
            when (val prevState = it) {
                is AssetSummaryState.Shown -> AssetSummaryState.Shown(
                    calculateTotal(),
                    SharedHelpers.getUpdateDirection(calculateTotal(), prevState.total),
                    price,
                    SharedHelpers.getUpdateDirection(price, prevState.price),
                    position,
                    SharedHelpers.getUpdateDirection(position, prevState.position),
                    prevState.fiatCurrency, prevState.currencySymbol, null
                )
                else -> {
                    AssetSummaryState.Shown(
                        calculateTotal(),
                        Update.NEUTRAL,
                        price,
                        Update.NEUTRAL,
                        position,
                        Update.NEUTRAL,
                        priceRepository.currencySymbol.abbreviation,
                        currencySymbol, null
                    )
                }
            }
        }

    }


    private fun calculateTotal(): BigDecimal {
        // Example: a price of 2.50 and a position of 4 give 10.00, since BigDecimal multiply adds
        // the scales of the two factors.
        return price.multiply(position)
    }

    /**
     * Dagger injects both repositories, and the caller passes the screen at creation time.
     */
    @AssistedFactory
    interface Factory {
        fun create(screen: CurrencyDetailsScreen): CurrencyDetailsControllerImpl
    }
}
