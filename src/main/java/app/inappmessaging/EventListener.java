/*
 * Listener that InAppMessagingSettings registers with its analytics events manager for zf.a_2
 * events, keeping that settings object as its owner.
 */
package app.inappmessaging;

import java.util.Objects;

public final class EventListener implements bh.b_2 {

    public final InAppMessagingSettings owner;

    public EventListener(InAppMessagingSettings settings) {

        this.owner = settings;
    }

    @Override
    public final void a(bh.a_2 event) {
        Objects.requireNonNull(owner);
        Objects.requireNonNull(event);
        throw new NullPointerException();
    }
}
