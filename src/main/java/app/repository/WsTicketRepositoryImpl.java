/*
 * Binds CachingRepositoryImpl to WsTicketResponse and adds fetchTicket, which waits on the base
 * class's data source for its value.
 */
package app.repository;

import com.ralrotec.data.network.data.WsTicketResponse;
import com.ralrotec.data.repository.CachingRepositoryImpl;

import kotlin.coroutines.Continuation;
import portfolio.ItemFilter;
import state.MutableState;
import state.ReadableState;

public final class WsTicketRepositoryImpl extends CachingRepositoryImpl<WsTicketResponse>
        implements WsTicketRepository {

    public WsTicketRepositoryImpl(
            ReadableState<WsTicketResponse> readableDataSource,
            MutableState<WsTicketResponse> cacheDataSource,
            ItemFilter<WsTicketResponse> cacheValidator) {
        super(readableDataSource, cacheDataSource, cacheValidator);
    }

    @Override
    public Object fetchTicket(Continuation<? super WsTicketResponse> continuation) {
        // The continuation passes straight through, so the caller suspends and resumes exactly as
        // awaitValue does and gets its result unchanged.
        return getDataSource().awaitValue(continuation);
    }
}
