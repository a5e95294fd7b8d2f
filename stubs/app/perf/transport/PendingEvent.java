// Stand-in for Firebase Performance's PendingPerfEvent (the served library keeps it internal): an event
// logged before the transport was ready.
package app.perf.transport;

public final class PendingEvent {
    public final Object event;

    public PendingEvent(Object event) {
        this.event = event;
    }
}
