// Stands in for Iterable's IterableConfig under its short name (com.iterable:iterableapi is not served): the client's settings and the app's handlers
package com.iterable.iterableapi;

public final class e_2 {
    /** The app's URL handler. */
    public final Object a;
    /** The app's custom action handler. */
    public final Object b;
    /** Registers for push on its own. */
    public final boolean c;
    /** Looks for a deferred deep link on first start. */
    public final boolean d;
    /** The app's in-app message handler. */
    public final Object e;
    /** Seconds between two in-app messages. */
    public final double f;

    private e_2(b_2 builder) {
        this.a = builder.a;
        this.b = builder.b;
        this.c = builder.c;
        this.d = builder.d;
        this.e = builder.e;
        this.f = builder.f;
    }

    public Object getUrlHandler() {
        return a;
    }

    public Object getCustomActionHandler() {
        return b;
    }

    public static final class b_2 {
        public Object a;
        public Object b;
        public boolean c = true;
        public boolean d;
        public Object e;
        public double f = 30.0;

        public e_2 a() {
            return new e_2(this);
        }
    }
}
