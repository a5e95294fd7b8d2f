/*
 * A live-updating portfolio-summary store that passes all eight constructor arguments unchanged to
 * CachingSocketRepositoryImpl: a readable source and a cache of PortfolioSummary, a StateProvider
 * of PortfolioSummaryLive socket values, a merger of the two types, and the user, authentication,
 * preferences and coroutine-scope dependencies. It adds no behaviour of its own, and
 * PortfolioSummaryLiveSource matches the socket parameter's type.
 */
package app.data.portfoliosummary;

import auth.AuthRepository;

import com.ralrotec.app.data.prefs.PreferencesManager;
import com.ralrotec.data.network.data.PortfolioSummary;
import com.ralrotec.data.network.data.repository.UserRepository;
import com.ralrotec.data.network.data.socket.model.PortfolioSummaryLive;
import com.ralrotec.data.repository.CachingSocketRepositoryImpl;

import kotlinx.coroutines.CoroutineScope;

import state.MutableState;
import state.ReadableState;
import state.StateProvider;
import state.ValueMerger;

public final class PortfolioSummarySocketRepositoryImpl extends CachingSocketRepositoryImpl<PortfolioSummary, PortfolioSummaryLive> implements PortfolioSummaryStore {

    public PortfolioSummarySocketRepositoryImpl(ReadableState<PortfolioSummary> readableDataSource, MutableState<PortfolioSummary> cacheDataSource, StateProvider<PortfolioSummaryLive> socketSource, ValueMerger<PortfolioSummary, PortfolioSummaryLive> merger, UserRepository userRepository, AuthRepository authenticationService, PreferencesManager preferencesManager, CoroutineScope dispatcher) {
        super(readableDataSource, cacheDataSource, socketSource, merger, userRepository, authenticationService, preferencesManager, dispatcher);
    }

}
