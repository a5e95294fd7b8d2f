// Stand-in for Firebase Performance's TransportManager (the served library keeps its members private): what
// its initialisation fills in (app, context, config, rate limiter, app-state tracker, transport, application info)
// and the events logged before it was ready.
package app.perf.transport;

import android.content.Context;

import app.firebase.AppHandle;
import app.perf.config.PerfConfig;
import app.perf.inject.LazyProvider;
import app.perf.session.AppStateTracker;
import app.perf.sink.SinkFactory;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PerfTransport {
    public static volatile PerfTransport instance;
    public final AppHandle firebaseApp;
    public final LazyProvider<SinkFactory> transportFactoryProvider;
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public final Queue<PendingEvent> pendingEvents = new ConcurrentLinkedQueue<>();
    public final Executor executor = Executors.newSingleThreadExecutor();
    public Context context;
    public String packageName;
    public PerfConfig configResolver;
    public EventRateLimiter rateLimiter;
    public AppStateTracker appStateTracker;
    public LogTransport transport;
    public com.google.firebase.perf.v1.c_2.b_2 appInfoBuilder;

    public PerfTransport(AppHandle firebaseApp, LazyProvider<SinkFactory> transportFactoryProvider) {
        this.firebaseApp = firebaseApp;
        this.transportFactoryProvider = transportFactoryProvider;
        instance = this;
    }
}
