// Stands in for LaunchDarkly's identify callback under its short name (the LaunchDarkly SDK is not served): completes the future once every client has identified, or with the first failure
package com.launchdarkly.sdk.android;

import java.util.concurrent.atomic.AtomicInteger;

public final class v_2 {
    private final AtomicInteger remaining;
    private final t_2<Void> future;

    public v_2(AtomicInteger remaining, t_2<Void> future) {
        this.remaining = remaining;
        this.future = future;
    }

    public void onSuccess() {
        if (remaining.decrementAndGet() <= 0) {
            future.set(null);
        }
    }

    public void onError(Throwable error) {
        future.setException(error);
    }
}
