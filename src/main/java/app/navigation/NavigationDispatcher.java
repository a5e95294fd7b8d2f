package app.navigation;

import kotlin.coroutines.Continuation;
import core.Unit2;

import flow.EventSource;

public interface NavigationDispatcher {
    void navigate(NavigationEvent navigationEvent);

    EventSource<NavigationEvent> events();

    /**
     * Returns COROUTINE_SUSPENDED while suspended, or a completion value.
     */
    Object emitEvent(NavigationEvent event, Continuation<? super Unit2> continuation);
}
