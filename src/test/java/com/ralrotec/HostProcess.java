package com.ralrotec;

import com.google.firebase.FirebaseApp;
import com.segment.analytics.Analytics;
import java.util.List;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * The host's process start (a Robolectric plug-in, listed in META-INF/services): on Android each start of the app
 * is a new process, so the libraries' process-wide registries (Firebase, Segment, Dexter, LaunchDarkly's clients, Moxy's presenter store, AppCompat's list of live activities, which a night-mode change recreates) start empty; Robolectric keeps one class loader
 * across tests, so they are emptied here before each application is created.
 */
public class HostProcess implements TestEnvironmentLifecyclePlugin {
    /** Set once an application was created in this class loader: from then on the main looper that Segment needs exists. */
    private static boolean started;

    private static final Thread.UncaughtExceptionHandler REPORTER = (thread, e) -> {
        System.err.println("uncaught on " + thread.getName() + ":");
        e.printStackTrace();
    };

    @Override
    public void onSetupApplicationState() {
        // A device's runtime always has a default handler (it ends the app's process); Crashlytics chains to it and
        // exits the JVM when there is none. Here a background thread's crash is reported and the host goes on. Each
        // start is a new process, so its Crashlytics chains to this handler alone and not, in turn, to every former
        // start's Crashlytics (a crash then waited on each of them, and the host crawled for many minutes).
        Thread.setDefaultUncaughtExceptionHandler(REPORTER);
        FirebaseApp.clearInstancesForTest();
        for (com.launchdarkly.sdk.android.LDClient client : com.launchdarkly.sdk.android.LDClient.l.values()) client.close();
        if (!started) {
            started = true;
            return;
        }
        try {
            java.lang.reflect.Field tags = Analytics.class.getDeclaredField("INSTANCES");
            tags.setAccessible(true);
            ((List<?>) tags.get(null)).clear();
            java.lang.reflect.Field singleton = Analytics.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
            java.lang.reflect.Field dexter = com.karumi.dexter.Dexter.class.getDeclaredField("instance");
            dexter.setAccessible(true);
            dexter.set(null, null);
            java.lang.reflect.Field delegates = androidx.appcompat.app.AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
            delegates.setAccessible(true);
            ((java.util.Collection<?>) delegates.get(null)).clear();
            for (String name : new String[] {"STORE", "HOLDERS"}) {
                java.lang.reflect.Field store = app.inject.c_2.class.getDeclaredField(name);
                store.setAccessible(true);
                synchronized (store.get(null)) { ((java.util.Map<?, ?>) store.get(null)).clear(); }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
