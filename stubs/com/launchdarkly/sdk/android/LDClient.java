// Stands in for LaunchDarkly's LDClient (the LaunchDarkly SDK is not served): a feature-flag client that reaches no server, so every variation answers the default the caller passes
package com.launchdarkly.sdk.android;

import android.app.Application;

import com.launchdarkly.sdk.LDUser;
import com.launchdarkly.sdk.LDValue;

import java.io.Closeable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

public final class LDClient implements Closeable {
    /** The running clients, by environment name ("default" for the main one). */
    public static final Map<String, LDClient> l = new ConcurrentHashMap<>();

    private final String environment;
    private final LDConfig config;
    private volatile LDUser user;

    private LDClient(String environment, LDConfig config, LDUser user) {
        this.environment = environment;
        this.config = config;
        this.user = user;
    }

    /** Starts one client for each environment of the config; ready at once, as there is nothing to fetch. */
    public static synchronized Future<LDClient> init(Application application, LDConfig config, LDUser user) {
        t_2<LDClient> future = new t_2<>();
        for (Map.Entry<String, String> environment : config.mobileKeys.entrySet()) {
            l.put(environment.getKey(), new LDClient(environment.getKey(), config, user));
        }
        future.set(l.get("default"));
        return future;
    }

    /** The user as the clients evaluate it; nothing is added here. */
    public static LDUser b(LDUser user) {
        return user;
    }

    /** Switches to another user and reports success. */
    public void h(LDUser newUser, v_2 callback) {
        this.user = newUser;
        callback.onSuccess();
    }

    /** No flag values are fetched, so each flag has the caller's default. */
    public LDValue jsonValueVariation(String flagKey, LDValue defaultValue) {
        return defaultValue;
    }

    @Override
    public void close() {
        l.remove(environment, this);
    }
}
