package app.navigation;

import flow.EventSource;
import flow.MutableSharedFlow;

import flowfactory.SharedFlowFactory;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;
import core.Unit2;

public final class NavigationDispatcherImpl implements NavigationDispatcher {

    public final MutableSharedFlow<NavigationEvent> events = SharedFlowFactory.create(0, 1, null, 5);

    @Override
    public void navigate(NavigationEvent event) {
        // The tryEmit result is dropped, so navigate never reports whether the event was accepted.
        this.events.tryEmit(event);
    }

    @Override
    public EventSource<NavigationEvent> events() {
        return this.events;
    }

    @Override
    public Object emitEvent(NavigationEvent event, Continuation<? super Unit2> continuation) {
        Object emit = this.events.emit(event, continuation);
        // The suspension marker must be returned unchanged so the caller resumes later. Any other
        // result completes with Unit2.INSTANCE.
        return emit == CoroutineSingletons.COROUTINE_SUSPENDED ? emit : Unit2.INSTANCE;
    }
}
