/*
 * One-shot wrapper for a value delivered to observers. The first call to getContentIfNotHandled
 * marks the event handled and returns the content, and later calls get null. Equality and hashing
 * use only the content, not the handled flag, so a consumed event equals a fresh event with the
 * same content.
 */
package app.ui.support;

import java.util.Objects;

import app.camera.support.StringBuilders;

public final class Event<T> {
    public final T content;
    /**
     * Starts false; getContentIfNotHandled sets it and nothing clears it.
     */
    public boolean handled;

    public Event(T content) {
        this.content = content;
    }

    // Returns the content only on the first call, null afterwards.
    public final T getContentIfNotHandled() {
        T value;
        // When the content itself is null, the first call also returns null, so callers cannot
        // tell it apart from an already handled event.
        if (this.handled) {
            value = null;
        } else {
            this.handled = true;
            value = this.content;
        }
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Event)) {
            return false;
        }
        if (!Objects.equals(this.content, ((Event) obj).content)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        T value = this.content;
        // Null content hashes to 0, consistent with equals treating two null contents as equal.
        if (value == null) {
            return 0;
        }
        return value.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.of("Event(content=");
        builder.append(this.content);
        builder.append(')');
        return builder.toString();
    }
}
