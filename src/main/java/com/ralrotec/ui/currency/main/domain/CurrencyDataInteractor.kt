/*
 * Connects one asset's trade screen to its data sources and republishes them through relays for
 * presenters. On construction it forwards the user's live positions to positionRelay. It loads the
 * asset's currency data against USD on an IO thread into dataRelay as a success or failure result,
 * and starts the user repository subscription. Price ticks from the inherited price handling
 * arrive in onPriceUpdate and go out on priceRelay. dispose2 undoes the subscription and the USD
 * pairs before deferring to the parent, and both order methods pass straight to the trade
 * repository.
 */
package com.ralrotec.ui.currency.main.domain

import com.ralrotec.data.network.data.repository.PriceRepository
import com.ralrotec.data.network.data.repository.UserRepository
import com.ralrotec.data.network.data.socket.model.PositionLive
import com.ralrotec.data.network.data.socket.model.PriceLive
import com.ralrotec.ui.currency.AbstractPricesInteractor
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import currency.trading.CurrencyData
import currency.trading.PriceData
import currency.trading.TradeRepository
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.rx2.asObservable
import result.Result2
import app.camera.support.ChartIconFactory
import com.ralrotec.data.network.data.OrderInfo
import com.ralrotec.ui.currency.main.model.OrderDirection
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal

class CurrencyDataInteractor(
    private val assetSign: String,
    private val currencyDataRepository: TradeRepository,
    priceRepository: PriceRepository,
    userRepository: UserRepository
) : AbstractPricesInteractor(listOf(assetSign),priceRepository,userRepository) {
    /**
     * Keeps the last answer, so a presenter that subscribes after the load has answered still
     * gets it.
     */
    val dataRelay = BehaviorRelay.create<Result2<CurrencyData>>()
    /**
     * Publish relays keep no last value, so a subscriber that attaches late never receives price
     * or position updates sent before it attached.
     */
    val priceRelay = PublishRelay.create<Result2<PriceData>>()
    val positionRelay = PublishRelay.create<Result2<PositionLive>>()

    init {
        addDisposable(userRepository.positionFlow.asObservable().subscribeBy { model ->
            positionRelay.accept(model)
        })
        // A load error becomes an application exception and is emitted as a Failure value, so
        // subscribers receive the error through the same relay as the data.
        addDisposable(currencyDataRepository.getCurrencyData(assetSign, "USD")
            .subscribeOn(Schedulers.io())
            .subscribe(
                { data -> dataRelay.accept(Result2.Success(data)) },
                { error -> dataRelay.accept(Result2.Failure(ChartIconFactory.toApplicationException(error)) as Result2<CurrencyData>) }
            ))
        resubscribe(emptyList())
        // compareAndSet calls subscribe only when active flips from false to true, which pairs
        // with the single matching unsubscribe in dispose2.
        if(active.compareAndSet(false,true)) { userRepository.subscribe() }
    }

    override fun dispose2(){
        if(active.compareAndSet(true,false)) { userRepository.unsubscribe() }
        unsubscribe(usdPairs)
        super.dispose2()
    }

    override fun onPriceUpdate(data: PriceLive) {
        priceRelay.accept(Result2.Success(PriceData(data)))
    }

    /** Places the market order for this asset. */
    fun submitOrder(orderAmount: BigDecimal, direction: OrderDirection): Single<OrderInfo> =
        currencyDataRepository.placeMarketOrder(assetSign, orderAmount, direction)

    /** Places the limit order for this asset. */
    fun placeOrder(amount: BigDecimal, limit: BigDecimal, direction: OrderDirection): Single<OrderInfo> =
        currencyDataRepository.placeLimitOrder(assetSign, amount, limit, direction)

    interface Factory {
        fun create(assetSign: String): CurrencyDataInteractor
    }
}
