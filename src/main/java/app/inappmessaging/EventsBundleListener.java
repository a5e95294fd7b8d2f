/*
 * Forwards the "events" string from bundles with event id 2 to a Flowable emitter, and ignores
 * every other id.
 */
package app.inappmessaging;

import io.reactivex.FlowableEmitter;
import android.os.Bundle;

public final class EventsBundleListener implements dg.a_2.b_2 {
	public FlowableEmitter<String> eventSink;

	public EventsBundleListener(FlowableEmitter<String> eventSink) {
		this.eventSink = eventSink;
	}

	@Override
	public void a(int eventId, Bundle bundle) {
		if (eventId != 2) {
			return;
		}
		eventSink.onNext(bundle.getString("events"));
	}
}
