/*
 * Publishes navigation events through one shared flow that both send methods feed and that
 * observers collect.
 */
package app.navigation;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class NavigationDispatcherImpl implements NavigationDispatcher {

    /**
     * A replay of 0 means collectors that start late miss earlier events. With one buffer slot and
     * SUSPEND, navigate's tryEmit drops the event while the slot is full, whereas emitEvent waits
     * for space.
     */
    public final MutableSharedFlow<NavigationEvent> events = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);

    @Override
    public void navigate(NavigationEvent event) {
        this.events.tryEmit(event);
    }

    @Override
    public SharedFlow<NavigationEvent> events() {
        return this.events;
    }

    @Override
    public Object emitEvent(NavigationEvent event, Continuation<? super Unit> continuation) {
        Object emit = this.events.emit(event, continuation);
        // The suspension marker must be returned unchanged so the caller resumes later. Any other
        // result completes with Unit.INSTANCE.
        return emit == CoroutineSingletons.COROUTINE_SUSPENDED ? emit : Unit.INSTANCE;
    }
}
