/*
 * Serves market pair lists through the caching base class, which is given a readable source and a
 * mutable cache, and empties that cache when a session ends; session start does nothing.
 */
package app.data.markets;

import com.ralrotec.data.network.data.MarketPair;
import com.ralrotec.data.repository.CachingRepositoryImpl;

import java.util.List;

import app.session2.SessionListener;
import state.MutableState;
import state.ReadableState;

public final class MarketPairsRepositoryImpl extends CachingRepositoryImpl<List<? extends MarketPair>> implements MarketPairsRepository, SessionListener {
    public MarketPairsRepositoryImpl(ReadableState<List<MarketPair>> readableDataSource, MutableState<List<MarketPair>> cacheDataSource) {
        // Raw casts widen the List<MarketPair> states to the wildcard type the base class expects;
        // no third argument is supplied.
        super((ReadableState<List<? extends MarketPair>>) (ReadableState) readableDataSource,
                (MutableState<List<? extends MarketPair>>) (MutableState) cacheDataSource, null);
    }

    // Cached market pairs must not outlive the session.
    @Override
    public void onSessionEnd() {
        getCacheDataSource().clear();
    }

    @Override
    public void onSessionStart() {
    }
}
