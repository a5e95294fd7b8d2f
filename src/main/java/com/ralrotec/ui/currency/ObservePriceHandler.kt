/*
 * Wraps the interactor as a plain function so that each PriceLive update passed to it goes to
 * onPriceUpdate.
 */
package com.ralrotec.ui.currency

import com.ralrotec.data.network.data.socket.model.PriceLive

class ObservePriceHandler(
    private val interactor: AbstractPricesInteractor
) : (PriceLive) -> Unit {

    override fun invoke(live: PriceLive) {
        interactor.onPriceUpdate(live)
    }
}
