/*
 * Refreshable source of WsTicketResponse that adds fetchTicket, a coroutine call in
 * continuation-passing form returning Object.
 */
package app.repository;

import com.ralrotec.data.network.data.WsTicketResponse;

import kotlin.coroutines.Continuation;
import portfolio.Refreshable;

public interface WsTicketRepository extends Refreshable<WsTicketResponse> {
    Object fetchTicket(Continuation<? super WsTicketResponse> continuation);
}
