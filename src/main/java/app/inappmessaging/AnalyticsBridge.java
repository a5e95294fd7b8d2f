/*
 * Turns analytics events into a stream of strings. The constructor wraps an EventsSubscriber in a
 * buffered flowable, keeps the result in events and calls connect() on it itself. When the source
 * is subscribed, the inner class registers a listener with the tracker and saves the registration
 * in subscription, which stays null until then.
 */
package app.inappmessaging;

import io.reactivex.BackpressureStrategy;
import io.reactivex.internal.operators.flowable.FlowableCreate;

import analytics.EventTracker;
import app.shared.SharedHelpers;
import flow.Flow;
import flow.FlowEmitter;
import flow.FlowSource;
import reactive.CollectingObservable;

import java.util.Objects;

public class AnalyticsBridge {

    public final EventTracker tracker;
    public EventTracker.Registration subscription;
    public final CollectingObservable<String> events;

    public AnalyticsBridge(EventTracker tracker) {
        this.tracker = tracker;
        EventsSubscriber subscriber = new EventsSubscriber();
        BackpressureStrategy strategy = BackpressureStrategy.BUFFER;
        // Reading the field makes sure the flow class is initialized.
        int bufferSize = Flow.BUFFER_SIZE;
        Objects.requireNonNull(strategy, "mode is null");
        // BUFFER queues every event while downstream lags, so none are dropped.
        events = new FlowableCreate<>(subscriber, strategy).m();
        events.connect();
    }

    public class EventsSubscriber implements FlowSource<String> {
        @Override
        public void subscribe(FlowEmitter<String> emitter) {
            SharedHelpers.checkHeadlessLogging("Subscribing to analytics events.");
            AnalyticsBridge bridge = AnalyticsBridge.this;
            bridge.subscription = bridge.tracker.registerListener("fiam", new EventsBundleListener(emitter));
        }
    }

}
