package app.lock;

import app.session2.SessionListener;

import java.util.Collections;
import java.util.List;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.network.api.BootstrapApi;
import app.observable.MultiplexFunction;

import com.ralrotec.app.data.prefs.PreferencesManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

import timber.log.Timber;
import javax.inject.Provider;

/**
 * App's bootstrap checker. Registered for activity lifecycle callbacks, it asks the bootstrap endpoint
 * each time the app comes to the foreground; MultiplexFunction (kind 6) turns the answer into the
 * forced-upgrade or maintenance dialog on the current activity and keeps lockRequested in step.
 */
public final class AppForegroundTracker implements Application.ActivityLifecycleCallbacks {
    /** The build the bootstrap answer is checked against (the same value MultiplexFunction uses). */
    public static final int BUILD = 2298;

    public final BootstrapApi bootstrapApi;
    public final PreferencesManager preferencesManager;
    public final Provider currentTimeInstantProvider;
    public final Provider applicationLifecycleListenerProvider;
    public WeakReference<Activity> currentActivity = new WeakReference<>(null);
    /** True while the last bootstrap answer reported maintenance. */
    public boolean lockRequested;
    public int startedActivities;
    private boolean configurationChanging;
    /** The repositories that follow the session (live sockets, caches): told when the app comes to the foreground and leaves it. */
    public Provider<List<SessionListener>> sessionListeners = Collections::emptyList;

    public AppForegroundTracker(BootstrapApi bootstrapApi, PreferencesManager preferencesManager, Provider currentTimeInstantProvider, Provider applicationLifecycleListenerProvider) {
        this.bootstrapApi = bootstrapApi;
        this.preferencesManager = preferencesManager;
        this.currentTimeInstantProvider = currentTimeInstantProvider;
        this.applicationLifecycleListenerProvider = applicationLifecycleListenerProvider;
    }

    public boolean isMaintenanceMode() {
        return lockRequested;
    }

    /** Asks the bootstrap endpoint once; errors are logged and leave the state as it was. */
    public void check() {
        bootstrapApi.getBootstrap(BUILD, "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new MultiplexFunction(this, 6))
                .subscribe(result -> { }, error -> Timber.w((Throwable) error, "Bootstrap check failed"));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        if (startedActivities++ == 0 && !configurationChanging) {
            check();
            for (SessionListener listener : sessionListeners.get()) {
                listener.onSessionStart();
            }
        }
        configurationChanging = false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        configurationChanging = activity.isChangingConfigurations();
        if (--startedActivities <= 0) {
            startedActivities = 0;
            if (!configurationChanging) for (SessionListener listener : sessionListeners.get()) {
                listener.onSessionEnd();
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity.get() == activity) {
            currentActivity = new WeakReference<>(null);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
