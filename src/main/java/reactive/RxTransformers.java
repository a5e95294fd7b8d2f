package reactive;

import hz.m_2;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

/**
 * Operators the view models apply to their streams.
 */
public final class RxTransformers {
    /** The sampling window of throttleSample, in milliseconds. */
    public static final long SAMPLE_WINDOW_MS = 300L;

    private RxTransformers() {
    }

    /**
     * Lets the first value through at once, then at most one value per window: the latest one, so
     * a burst of updates (live prices, dashboard refreshes) redraws the screen once.
     */
    public static <T> m_2<T> throttleSample(Observable<T> source) {
        return m_2.wrap(source.throttleLatest(SAMPLE_WINDOW_MS, TimeUnit.MILLISECONDS, true));
    }
}
