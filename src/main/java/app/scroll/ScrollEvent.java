/*
 * Immutable value holding a running scroll total. Equality and hash code both derive from
 * sumScroll alone, so two events with the same total are equal.
 */
package app.scroll;

public final class ScrollEvent {
    public final int sumScroll;

    public ScrollEvent(int sumScroll) {
        this.sumScroll = sumScroll;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScrollEvent)) {
            return false;
        }
        return this.sumScroll == ((ScrollEvent) obj).sumScroll;
    }

    @Override
    public int hashCode() {
        return this.sumScroll;
    }

    @Override
    public String toString() {
        return "ScrollEvent(sumScroll=" + this.sumScroll + ')';
    }
}
