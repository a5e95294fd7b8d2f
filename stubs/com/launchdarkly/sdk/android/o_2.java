// Stands in for LaunchDarkly's foreground monitor under its short name (the LaunchDarkly SDK is not served): the listeners told when the app comes to the foreground
package com.launchdarkly.sdk.android;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class o_2 {
    public final List<a_2> d = new CopyOnWriteArrayList<>();

    public interface a_2 {
        /** The app came to the foreground. */
        void b();
    }
}
