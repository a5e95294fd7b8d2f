package app.shared;

import io.reactivex.disposables.Disposable;

/**
 * Checks on a kept subscription.
 */
public final class SubscriptionChecks {
    private SubscriptionChecks() {
    }

    /** True when there is no subscription or it has ended, so a new one may start. */
    public static boolean isNullOrDisposed(Disposable subscription) {
        return subscription == null || subscription.isDisposed();
    }
}
