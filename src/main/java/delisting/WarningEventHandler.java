/*
 * Implemented by the controller and view model; the result is Unit or COROUTINE_SUSPENDED.
 */
package delisting;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
public interface WarningEventHandler{
    Object handleEvent(WarningEvent event,Continuation<? super Unit> continuation);
}
