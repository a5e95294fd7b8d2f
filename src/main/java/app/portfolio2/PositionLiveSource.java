/*
 * Adapts the live position repository to the StateProvider contract by returning its position flow
 * as is; nothing is cached, so each state() call asks the repository again.
 */
package app.portfolio2;

import com.ralrotec.data.network.data.repository.PositionLiveRepository;
import com.ralrotec.data.network.data.socket.model.PositionLive;

import kotlinx.coroutines.flow.Flow;
import result.Result2;

import state.StateProvider;

/**
 * Provides the live position updates of a {@link PositionLiveRepository}.
 */
public final class PositionLiveSource implements StateProvider<PositionLive> {
    public final PositionLiveRepository repository;

    public PositionLiveSource(PositionLiveRepository repository) {
        this.repository = repository;
    }

    @Override public Flow<Result2<PositionLive>> state() {
        return repository.getPositionFlow();
    }
}
