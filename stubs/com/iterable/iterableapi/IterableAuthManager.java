// Stands in for Iterable's auth manager (com.iterable:iterableapi is not served): keeps the auth token's expiry timer; the app gives no auth handler, so no token is fetched
package com.iterable.iterableapi;

import java.util.Timer;

public final class IterableAuthManager {
    private final c_2 api;
    /** Fires when the token should be refreshed; null when nothing is scheduled. */
    public Timer expirationTimer;

    IterableAuthManager(c_2 api) {
        this.api = api;
    }

    /** With no auth handler to ask, the user keeps the token they have. */
    public void refreshToken(boolean hasFailedPriorAuth) {
    }

    /** Takes a stored token back into use; a timer scheduled for an earlier token is cancelled. */
    public void applyAuthToken(String authToken) {
        if (expirationTimer != null) {
            expirationTimer.cancel();
            expirationTimer = null;
        }
        api.f = authToken;
    }
}
