// Stands in for Iterable's IterableInAppManager under its short name (com.iterable:iterableapi is not served): holds the in-app messages; none arrive, as no server is reached
package com.iterable.iterableapi;

public final class j_2 {
    public final c_2 a;
    /** The app's in-app handler. */
    public final Object b;
    /** The message store. */
    public final h_2 c = new h_2();
    /** Seconds between two messages. */
    public final double d;

    public j_2(c_2 api, Object handler, double displayInterval) {
        this.a = api;
        this.b = handler;
        this.d = displayInterval;
    }

    /** Forgets every stored message (the user changed). */
    public void f() {
        for (IterableInAppMessage message : c.e()) {
            c.g(message);
        }
    }
}
