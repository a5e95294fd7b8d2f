// Stands in for Iterable's IterableApi (com.iterable:iterableapi is not served): a view of the one client instance, c_2.n, under its full name
package com.iterable.iterableapi;

public final class IterableApi {
    public static final IterableApi sharedInstance = new IterableApi();

    private IterableApi() {
    }

    public e_2 getConfig() {
        return c_2.n.b;
    }
}
