/*
 * Refreshable source that offers a suspending refresh returning a result, and an Rx Single version
 * of the same refresh.
 */
package portfolio;

import app.auth.Result2;

import io.reactivex.Single;

import kotlin.coroutines.Continuation;

public interface Refreshable<T> {
    Object refresh(boolean z, Continuation<? super Result2<T>> continuation);

    Single<T> refreshFlow(boolean z);

    public static final class Defaults {
        /**
         * Default-argument helpers: when bit 0 of the mask is set, the flag is forced to false.
         * For example, mask 1 with true passed still refreshes with false.
         */
        public static Object refresh(Refreshable safeSubject, boolean scoreValue, Continuation continuation, int i, Object obj) {
            if ((i & 1) != 0) {
                scoreValue = false;
            }
            return safeSubject.refresh(scoreValue, continuation);
        }

        public static Single refreshFlow(Refreshable safeSubject, boolean scoreValue, int i, Object obj) {
            if ((i & 1) != 0) {
                scoreValue = false;
            }
            return safeSubject.refreshFlow(scoreValue);
        }
    }
}
