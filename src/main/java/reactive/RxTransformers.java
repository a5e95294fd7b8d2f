package reactive;

import app.shared.SharedHelpers;

import io.reactivex.Observable;

/**
 * The view models' stream operators on the Observable they chain on
 * (app.shared.SharedHelpers holds the operators themselves).
 */
public final class RxTransformers {
    private RxTransformers() {
    }

    /** At most one value per sampling window (SharedHelpers.throttleSample). */
    public static <T> Observable<T> throttleSample(Observable<T> source) {
        return SharedHelpers.throttleSample(source);
    }
}
