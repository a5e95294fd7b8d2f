package reactive;

import app.shared.SharedHelpers;

import hz.m_2;

import io.reactivex.Observable;

/**
 * The view models' stream operators under the short-typed Observable they chain on
 * (app.shared.SharedHelpers holds the operators themselves).
 */
public final class RxTransformers {
    private RxTransformers() {
    }

    /** At most one value per sampling window (SharedHelpers.throttleSample). */
    public static <T> m_2<T> throttleSample(Observable<T> source) {
        return m_2.wrap(SharedHelpers.throttleSample(source));
    }
}
