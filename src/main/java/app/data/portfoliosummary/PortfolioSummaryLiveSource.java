/*
 * Adapts the live portfolio-summary repository to the StateProvider contract: state() returns the
 * flow of Result2-wrapped PortfolioSummaryLive values from the repository's
 * getPortfolioSummaryFlow, with no mapping or state of its own.
 */
package app.data.portfoliosummary;

import com.ralrotec.data.network.data.repository.PortfolioSummaryLiveRepository;
import com.ralrotec.data.network.data.socket.model.PortfolioSummaryLive;

import kotlinx.coroutines.flow.Flow;

import result.Result2;

import state.StateProvider;

public final class PortfolioSummaryLiveSource implements StateProvider<PortfolioSummaryLive> {

    public final PortfolioSummaryLiveRepository repository;

    public PortfolioSummaryLiveSource(PortfolioSummaryLiveRepository repository) {
        this.repository = repository;
    }

    @Override
    public Flow<Result2<PortfolioSummaryLive>> state() {
        return repository.getPortfolioSummaryFlow();
    }

}
