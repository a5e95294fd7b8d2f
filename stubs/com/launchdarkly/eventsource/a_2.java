// Stands in for LaunchDarkly's EventSource under its short name (the LaunchDarkly SDK is not served): a server-sent-events connection's state; the stand-in client opens none
package com.launchdarkly.eventsource;

public final class a_2 implements eventsource.ConnectionState {
    /** The stream's name, used in thread names. */
    public final String b;
    /** Milliseconds to wait before reconnecting, as the server last asked. */
    public volatile long j = 1000L;
    /** The id of the last event received. */
    public volatile String m;

    public a_2(String name) {
        this.b = name;
    }

    /** Implemented by the app's shared adapter classes; it asks for nothing. */
    public interface c_2 {
    }
}
