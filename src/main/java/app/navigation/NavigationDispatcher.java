/*
 * Contract for publishing navigation events, with a plain send, a suspending send, and a shared
 * flow for observers to collect.
 */
package app.navigation;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import kotlinx.coroutines.flow.SharedFlow;

public interface NavigationDispatcher {
    void navigate(NavigationEvent navigationEvent);

    SharedFlow<NavigationEvent> events();

    Object emitEvent(NavigationEvent event, Continuation<? super Unit> continuation);
}
