// Stands in for LaunchDarkly's LDClient (the LaunchDarkly SDK is not served): a feature-flag client that takes its flag
// values from the flag source that the system property launchdarkly.flagSource names, a server-sent-events stream
// ("put" with every flag's value, then "patch" with one flag's key and value, "delete" with a key). The config's
// LaunchDarkly addresses are never reached. A variation answers the source's value, or the caller's default for a flag
// the source doesn't hold or when no source is set.
package com.launchdarkly.sdk.android;

import android.app.Application;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.launchdarkly.sdk.LDUser;
import com.launchdarkly.sdk.LDValue;

import eventsource.EventHandler;
import eventsource.MessageEvent;

import java.io.Closeable;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

public final class LDClient implements Closeable {
    /** The running clients, by environment name ("default" for the main one). */
    public static final Map<String, LDClient> l = new ConcurrentHashMap<>();
    /** The system property holding the flag source's URL. */
    public static final String FLAG_SOURCE = "launchdarkly.flagSource";

    private final String environment;
    private final LDConfig config;
    private volatile LDUser user;
    /** The source's flags by key. */
    private final Map<String, LDValue> flags = new ConcurrentHashMap<>();
    /** Done once the source's flags have come, or the source could not be read. */
    private final t_2<LDClient> ready = new t_2<>();
    private final com.launchdarkly.eventsource.a_2 stream;

    private LDClient(String environment, LDConfig config, LDUser user, String source) {
        this.environment = environment;
        this.config = config;
        this.user = user;
        if (source == null || source.isEmpty()) {
            stream = null;
            ready.set(this);
        } else {
            stream = new com.launchdarkly.eventsource.a_2(environment, URI.create(source), new FlagEvents());
            stream.start();
        }
    }

    /** Starts one client for each environment of the config; the future is done when the main one has its flags. */
    public static synchronized Future<LDClient> init(Application application, LDConfig config, LDUser user) {
        String source = System.getProperty(FLAG_SOURCE);
        for (Map.Entry<String, String> environment : config.mobileKeys.entrySet()) {
            l.put(environment.getKey(), new LDClient(environment.getKey(), config, user, source));
        }
        return l.get("default").ready;
    }

    /** The user as the clients evaluate it; nothing is added here. */
    public static LDUser b(LDUser user) {
        return user;
    }

    /** Switches to another user and reports success; the source's flags are the same for every user. */
    public void h(LDUser newUser, v_2 callback) {
        this.user = newUser;
        callback.onSuccess();
    }

    /** The flag's value from the source, or the default when the source holds no such flag. */
    public LDValue jsonValueVariation(String flagKey, LDValue defaultValue) {
        LDValue value = flags.get(flagKey);
        return value == null ? defaultValue : value;
    }

    @Override
    public void close() {
        l.remove(environment, this);
        if (stream != null) stream.close();
    }

    /** Keeps the flags as the source sends them. */
    private final class FlagEvents implements EventHandler {
        @Override
        public void onMessage(String event, MessageEvent message) {
            JsonElement data = JsonParser.parseString(message.data);
            if ("put".equals(event)) {
                Map<String, LDValue> all = new HashMap<>();
                for (Map.Entry<String, JsonElement> flag : data.getAsJsonObject().entrySet()) {
                    all.put(flag.getKey(), LDValue.l(flag.getValue()));
                }
                flags.keySet().retainAll(all.keySet());
                flags.putAll(all);
                ready.set(LDClient.this);
            } else if ("patch".equals(event)) {
                JsonObject flag = data.getAsJsonObject();
                flags.put(flag.get("key").getAsString(), LDValue.l(flag.get("value")));
            } else if ("delete".equals(event)) {
                flags.remove(data.getAsJsonObject().get("key").getAsString());
            }
        }

        /** Until the source is read, each flag has the caller's default; the stream keeps trying. */
        @Override
        public void onError(Throwable error) {
            LDConfig.o.f(error, "The flag source could not be read");
            ready.set(LDClient.this);
        }

        @Override
        public void onOpen() {
        }

        @Override
        public void onClosed() {
        }

        @Override
        public void onComment(String comment) {
        }
    }
}
