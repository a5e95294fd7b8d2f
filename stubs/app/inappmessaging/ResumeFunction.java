// Stand-in for Firebase In-App Messaging's error fallback (FIAM is not served): a failed save completes anyway.
package app.inappmessaging;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

public final class ResumeFunction {
    public static final Function<Throwable, CompletableSource> completeOnError = error -> Completable.complete();

    private ResumeFunction() {
    }
}
