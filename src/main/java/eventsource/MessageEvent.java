/*
 * Immutable value holding one dispatched event, with equality and hashing over all three fields.
 */
package eventsource;

import java.net.URI;

/**
 * An event read from the stream: its data, the last event id and the URI of its source.
 */
public class MessageEvent {

    public final String data;
    public final String lastEventId;
    public final URI origin;

    public MessageEvent(String data, String lastEventId, URI origin) {
        this.data = data;
        this.lastEventId = lastEventId;
        this.origin = origin;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class comparison, not instanceof, so a subclass instance never equals a
        // MessageEvent even with the same fields.
        if (o == null || MessageEvent.class != o.getClass()) {
            return false;
        }

        MessageEvent that = (MessageEvent) o;

        if (data != null ? !data.equals(that.data) : that.data != null) {
            return false;
        }
        if (lastEventId != null ? !lastEventId.equals(that.lastEventId) : that.lastEventId != null) {
            return false;
        }
        // Each field is compared null-safely: two nulls match, while a null and a non-null do not.
        return origin != null ? origin.equals(that.origin) : that.origin == null;
    }

    @Override
    public int hashCode() {
        // The three field hashes are combined with multiplier 31, and nulls count as 0, so equal
        // events hash alike; three null fields give 0.
        int result = data != null ? data.hashCode() : 0;
        result = 31 * result + (lastEventId != null ? lastEventId.hashCode() : 0);
        result = 31 * result + (origin != null ? origin.hashCode() : 0);
        return result;
    }
}
