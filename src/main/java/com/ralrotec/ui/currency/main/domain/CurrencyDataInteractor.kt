package com.ralrotec.ui.currency.main.domain

import com.ralrotec.data.network.data.repository.PriceRepository
import com.ralrotec.data.network.data.repository.UserRepository
import com.ralrotec.data.network.data.socket.model.PositionLive
import com.ralrotec.data.network.data.socket.model.PriceLive
import com.ralrotec.ui.currency.AbstractPricesInteractor
import com.jakewharton.rxrelay2.PublishRelay
import currency.trading.CurrencyData
import currency.trading.PriceData
import currency.trading.TradeRepository
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.rx2.b
import result.Result2

class CurrencyDataInteractor(
    private val assetSign: String,
    private val currencyDataRepository: TradeRepository,
    priceRepository: PriceRepository,
    userRepository: UserRepository
) : AbstractPricesInteractor(listOf(assetSign),priceRepository,userRepository) {
    /**
     * PublishRelay does not replay, so a subscriber added later misses values emitted before it
     * subscribed.
     */
    val dataRelay = PublishRelay.create<Result2<CurrencyData>>()
    val priceRelay = PublishRelay.create<Result2<PriceData>>()
    val positionRelay = PublishRelay.create<Result2<PositionLive>>()

    init {
        trackDisposable(userRepository.positionFlow.b().subscribeBy { model ->
            positionRelay.accept(model)
        })
        // Currency data is always requested against "USD" for this asset.
        subscribeTo(currencyDataRepository.getCurrencyData(assetSign,"USD"),dataRelay)
        resubscribe(emptyList())
        // The flag makes this subscribe run only once, and lets dispose2 unsubscribe only if this
        // subscribe happened.
        if(active.compareAndSet(false,true)) { subscription.subscribe() }
    }

    override fun dispose2(){
        // Resetting the flag means a repeated dispose2 does not unsubscribe a second time.
        if(active.compareAndSet(true,false)) { subscription.unsubscribe() }
        unsubscribe(usdPairs)
        super.dispose2()
    }

    override fun onPriceUpdate(data: PriceLive) {
        priceRelay.accept(Result2.Success(PriceData(data)))
    }

    interface Factory {
        fun create(assetSign: String): CurrencyDataInteractor
    }
}
