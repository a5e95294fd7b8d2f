// Stands in for Iterable's IterableFirebaseMessagingService (com.iterable:iterableapi is not served): its token-refresh hook; c_2.i already holds the new token, so there is nothing more to do
package com.iterable.iterableapi;

public final class IterableFirebaseMessagingService {
    private IterableFirebaseMessagingService() {
    }

    public static void q() {
    }
}
