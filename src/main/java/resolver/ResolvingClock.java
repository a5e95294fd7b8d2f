/*
 * Time source that uses the repository's current time when it has one and otherwise wraps the
 * fallback clock's milliseconds; elapsed time comes from the fallback in every case.
 */
package resolver;

import clock.Clock;
import clock.TimeProvider;
import clock.Timestamp;

import sync.DebitRepository;

public final class ResolvingClock implements TimeProvider {
    public final DebitRepository source;
    public final Clock fallback;

    public ResolvingClock(DebitRepository source, Clock nullClock) {
        this.source = source;
        this.fallback = nullClock;
    }

    /** Uses the source's time when it has one, otherwise the fallback clock's time. */
    public Timestamp resolve() {
        Timestamp from = this.source.getCurrentTime();
        // The fallback timestamp carries a null second field; for example, a null source time with
        // fallback 1000 gives Timestamp(1000, null).
        return from == null ? new Timestamp(this.fallback.getCurrentTimeMs(), null) : from;
    }

    @Override
    public long getCurrentTimeMs() {
        return resolve().timeMs;
    }

    @Override
    public long getElapsedTimeMs() {
        // Elapsed time ignores the source even when the source has a current time.
        return fallback.getElapsedTimeMs();
    }
}
