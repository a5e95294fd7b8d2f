/*
 * Maps an error and its attempt number to Unit so the stream carries on, and rethrows the error
 * through ExceptionHelper.wrapOrThrow only when the attempt equals 3.
 */
package app.dashboard.stats;

import io.reactivex.internal.util.ExceptionHelper;

import io.reactivex.functions.BiFunction;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorThrowingCombiner<T1, T2, R> implements BiFunction {
    // Rethrows the error once the third attempt has failed.
    @Override
    public final Object apply(Object t, Object u) {
        Intrinsics.checkParameterIsNotNull(t, "t");
        Intrinsics.checkParameterIsNotNull(u, "u");
        Integer attempt = (Integer) u;
        Throwable error = (Throwable) t;
        // Only exactly 3 throws; attempts 1 and 2 give Unit.
        if (attempt.intValue() == 3) {
            throw ExceptionHelper.wrapOrThrow(error);
        }
        return Unit.INSTANCE;
    }
}
