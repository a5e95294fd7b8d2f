package delisting;

import i00.Unit;
import m00.Continuation;

public interface WarningEventHandler{
    /**
     * Suspending call in Java form: it returns COROUTINE_SUSPENDED when it suspends, otherwise
     * Unit.
     */
    Object handleEvent(WarningEvent event,Continuation<? super Unit> continuation);
}
