/*
 * Keeps a running scroll total and publishes each new total as a ScrollEvent through a
 * PublishRelay, which passes events only to current subscribers.
 */
package app.scroll;

import com.jakewharton.rxrelay2.PublishRelay;

public final class ScrollEventRelay {
    public boolean emitting;
    public ScrollEvent lastEvent = new ScrollEvent(0);
    public final PublishRelay<ScrollEvent> events = PublishRelay.create();

    // Calls made while an event is being emitted are ignored.
    public final void scrollBy(int delta) {
        // Example: starting from 0, scrollBy(10) emits 10, and then scrollBy(-4) emits 6. If a
        // subscriber throws, emitting stays true and later calls are dropped.
        if (!this.emitting) {
            this.emitting = true;
            ScrollEvent scrollEvent = new ScrollEvent(this.lastEvent.sumScroll + delta);
            this.lastEvent = scrollEvent;
            this.events.accept(scrollEvent);
            this.emitting = false;
        }
    }
}
