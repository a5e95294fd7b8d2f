/*
 * A callable that, each time it is invoked, asks the shared factory for a new orders data source
 * bound to the ResultState processor.
 */
package com.ralrotec.ui.history.main

import app.history.HistoryDataSourceFactories as AbstractTabDataSourceFactory
import app.transfers.state.ResultState
import io.reactivex.processors.PublishProcessor

class OrdersSourceProvider(
    private val factory: AbstractTabDataSourceFactory,
    private val publishProcessor: PublishProcessor<ResultState>
) : () -> Any? {
    override fun invoke() = factory.ordersFactory.create(publishProcessor)
}
