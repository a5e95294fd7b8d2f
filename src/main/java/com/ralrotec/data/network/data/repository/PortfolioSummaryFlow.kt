/*
 * Wraps every upstream socket message in Result.Success as a portfolio summary, with one emission
 * per message.
 */
package com.ralrotec.data.network.data.repository

import com.ralrotec.data.network.data.socket.SocketMessage
import com.ralrotec.data.network.data.socket.model.PortfolioSummaryLive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.Result2 as Result

internal class PortfolioSummaryFlow(
    private val upstream: Flow<SocketMessage>
): Flow<Result.Success<PortfolioSummaryLive>> {


    override suspend fun collect(collector: FlowCollector<Result.Success<PortfolioSummaryLive>>) {
        upstream.collect {
            // The cast requires each upstream message to be a PortfolioSummaryLive; any other type
            // throws ClassCastException and ends the collection.
            collector.emit((Result.Success(it as PortfolioSummaryLive)))
        }
    }
}
