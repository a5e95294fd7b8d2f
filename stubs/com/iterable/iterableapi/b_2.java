// Stands in for Iterable's activity monitor under its short name (com.iterable:iterableapi is not served): counts started activities and tells listeners when the app goes to the foreground or background
package com.iterable.iterableapi;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Counts started activities through g once g is registered; each listener added via a hears of the
 * foreground on the first start and of the background when the count drops back to zero.
 */
public final class b_2 {
    /** Set once the callbacks g are registered with the application. */
    public static boolean h;
    public static final b_2 i = new b_2();

    private final List<AppStateListener> listeners = new ArrayList<>();
    private int startedActivities;

    public final Application.ActivityLifecycleCallbacks g = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityStarted(Activity activity) {
            if (startedActivities++ == 0) {
                for (AppStateListener listener : new ArrayList<>(listeners)) {
                    listener.onSwitchToForeground();
                }
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (startedActivities > 0 && --startedActivities == 0) {
                for (AppStateListener listener : new ArrayList<>(listeners)) {
                    listener.onSwitchToBackground();
                }
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    private b_2() {
    }

    public void a(AppStateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public interface AppStateListener {
        void onSwitchToForeground();

        void onSwitchToBackground();
    }
}
