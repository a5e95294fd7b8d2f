// Stand-in for Firebase Performance's deferred log step (the served library keeps it internal): sends an
// event that was logged before the transport was ready.
package app.tasks;

import app.perf.transport.PendingEvent;
import app.perf.transport.PerfTransport;

public final class BoundRunnable implements Runnable {
    public final PerfTransport perf;
    public final PendingEvent event;
    public final int kind;

    public BoundRunnable(PerfTransport perf, PendingEvent event, int kind) {
        this.perf = perf;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public void run() {
        perf.transport.log(event.event);
    }
}
