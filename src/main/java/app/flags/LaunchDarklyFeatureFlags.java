/*
 * Serves feature flag values from a LaunchDarkly client and ties that client's life to the user
 * session. setOverride builds a config and a user from an id and an email. If this object already
 * has a client, every registered client is re-identified with that user; otherwise a client is
 * initialized with a wait of up to five seconds. getFlag reads a JSON variation and converts it
 * with Gson to the class of the flag's default value. onLogout closes the client and clears it, so
 * the next setOverride initializes a new one.
 */
package app.flags;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapterFactory;
import com.ralrotec.R;
import com.launchdarkly.sdk.LDUser;
import com.launchdarkly.sdk.LDValue;
import com.launchdarkly.sdk.UserAttribute;
import com.launchdarkly.sdk.android.LDClient;
import com.launchdarkly.sdk.android.LDConfig;
import com.launchdarkly.sdk.android.t_2;
import com.launchdarkly.sdk.android.v_2;
import com.launchdarkly.sdk.json.LDGson;


import app.featureflag.FeatureFlag;
import app.featureflag.FeatureFlagProvider;

import timber.log.Timber;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import resources.ResourceProvider;

import kotlin.jvm.internal.Intrinsics;
import app.session2.LogoutListener;

import app.camera.support.StringBuilders;

public final class LaunchDarklyFeatureFlags implements FeatureFlagProvider, LogoutListener {
    /**
     * Null until setOverride stores a client, and null again after onLogout; while it is null,
     * getFlag returns defaults.
     */
    public LDClient client;
    public final Application application;
    public final ResourceProvider userStore;
    /**
     * Built from the caller's builder after the LDGson type adapters are registered, so
     * LaunchDarkly SDK values convert through it.
     */
    public final Gson gson;

    public LaunchDarklyFeatureFlags(Application application, ResourceProvider resourceProvider, GsonBuilder builder) {
        this.application = application;
        this.userStore = resourceProvider;
        TypeAdapterFactory adapter = LDGson.typeAdapters();
        builder.registerTypeAdapterFactory(adapter);
        this.gson = builder.create();
    }

    @Override
    public <T> T getFlag(FeatureFlag<T> featureFlag) {
        // The two literals are identical, so this test is always true: any flag marked enabled
        // returns its default without querying the client.
        if (featureFlag.enabled && Intrinsics.areEqual("com.ralrotec", "com.ralrotec")) {
            return featureFlag.defaultValue;
        }
        LDClient client = this.client;
        if (client != null) {
            // The default is converted to a JSON tree and wrapped as an LDValue, which becomes the
            // value the client falls back to for this key.
            LDValue value = client.jsonValueVariation(featureFlag.key, LDValue.l(this.gson.toJsonTree(featureFlag.defaultValue)));
            if (value != null) {
                Object result;
                try {
                    JsonElement element = LDGson.valueToJsonElement(value);
                    // Parses into the runtime class of the default, so an Integer default yields
                    // an Integer. The default must therefore be non-null, and JSON that does not
                    // fit that class is caught and replaced by the default.
                    result = this.gson.fromJson(element, featureFlag.defaultValue.getClass());
                } catch (JsonSyntaxException e) {
                    result = featureFlag.defaultValue;
                }
                return (T) result;
            }
        }
        String message = StringBuilders.of("Asked if ").append(featureFlag.key)
                .append(" was enabled but the client is null, returning default: ").append(featureFlag.defaultValue).toString();
        Timber.d(message, new Object[0]);
        return featureFlag.defaultValue;
    }

    @Override
    public boolean isEnabled(FeatureFlag<Boolean> featureFlag) {
        // Unboxes the result, so a Boolean flag whose default is null throws here when that
        // default is returned.
        return getFlag(featureFlag).booleanValue();
    }

    @Override
    public void setOverride(String userId, String userEmail) {
        HashSet<UserAttribute> attributes = new HashSet<>();
        // The mobile key is read from a string resource and registered under the name "default",
        // the same name used below to fetch the client after a failed initialization.
        HashMap mobileKeys = new HashMap<>(java.util.Collections.singletonMap("default", this.userStore.getString(R.string.launchdarkly_key)));
        LDConfig config = new LDConfig(mobileKeys, LDConfig.r, LDConfig.s, LDConfig.t, 100, 30000, 10000, false, true, 300000, 3600000, false, false, false, attributes, false, false, false, 900000, null, null, 5, null, false);
        LDUser.Builder userBuilder = new LDUser.Builder(userId);
        // The email is set on the builder before the user is built, so both the identify path and
        // the init path carry it.
        userBuilder.f = userEmail;
        LDUser user = new LDUser(userBuilder);
        t_2 identifyFuture;
        if (this.client == null) {
            identifyFuture = null;
        } else {
            if (user.b() == null) {
                LDConfig.o.i("identify called with null user or null user key!");
            }
            LDUser customizedUser = LDClient.b(user);
            // Re-identify every running client with the new user
            synchronized (LDClient.class) {
                identifyFuture = new t_2<>();
                // The counter starts at the number of registered clients and is handed, together
                // with the future, to one callback shared by every client's identify call.
                AtomicInteger remaining = new AtomicInteger(LDClient.l.size());
                v_2 callback = new v_2(remaining, identifyFuture);
                for (LDClient instance : LDClient.l.values()) {
                    instance.h(customizedUser, callback);
                }
            }
        }
        // Reached only when this object had no client; the re-identify path leaves identifyFuture
        // non-null and never waits on it.
        if (identifyFuture == null) {
            LDClient initialized;
            synchronized (LDClient.class) {
                LDConfig.o.g("Initializing Client and waiting up to %s for initialization to complete", 5);
                Future<LDClient> future = LDClient.init(this.application, config, user);
                try {
                    // Waits at most five seconds. On interruption, failure or timeout, the client
                    // already registered under "default" is used instead, which is null if no
                    // client is registered there.
                    initialized = future.get(5, TimeUnit.SECONDS);
                } catch (InterruptedException | ExecutionException e) {
                    LDConfig.o.f(e, "Exception during Client initialization");
                    initialized = LDClient.l.get("default");
                } catch (TimeoutException e) {
                    LDConfig.o.i("Client did not successfully initialize within %s seconds. It could be taking longer than expected to start up",
                            5);
                    initialized = LDClient.l.get("default");
                }
            }
            this.client = initialized;
        }
    }

    @Override
    public void onLogout() throws IOException {
        LDClient client = this.client;
        if (client != null) {
            // The field is cleared after closing, so the next setOverride goes through a full
            // initialization instead of re-identifying.
            client.close();
        }
        this.client = null;
    }
}
