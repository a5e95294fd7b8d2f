// Stands in for LaunchDarkly's LDConfig (the LaunchDarkly SDK is not served): the client's settings; the stand-in client reads only the mobile keys, as it takes its flags from its own flag source and reaches none of these addresses
package com.launchdarkly.sdk.android;

import android.net.Uri;

import com.launchdarkly.sdk.UserAttribute;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class LDConfig {
    /** The SDK's logger. */
    public static final LDLogger o = new LDLogger();
    /** The default polling, events and streaming addresses. */
    public static final Uri r = Uri.parse("https://app.launchdarkly.com");
    public static final Uri s = Uri.parse("https://mobile.launchdarkly.com");
    public static final Uri t = Uri.parse("https://clientstream.launchdarkly.com");

    /** Mobile key by environment name, e.g. "default". */
    public final Map<String, String> mobileKeys;
    public final Uri pollUri;
    public final Uri eventsUri;
    public final Uri streamUri;
    public final boolean offline;
    public final Set<UserAttribute> privateAttributes;

    public LDConfig(Map<String, String> mobileKeys, Uri pollUri, Uri eventsUri, Uri streamUri,
            int eventsCapacity, int eventsFlushIntervalMillis, int connectionTimeoutMillis, boolean offline,
            boolean stream, int pollingIntervalMillis, int backgroundPollingIntervalMillis,
            boolean disableBackgroundUpdating, boolean useReport, boolean allAttributesPrivate,
            Set<UserAttribute> privateAttributes, boolean inlineUsersInEvents, boolean evaluationReasons,
            boolean diagnosticOptOut, int diagnosticRecordingIntervalMillis, String wrapperName,
            String wrapperVersion, int maxCachedUsers, Object headerTransform, boolean autoAliasingOptOut) {
        this.mobileKeys = Collections.unmodifiableMap(new HashMap<>(mobileKeys));
        this.pollUri = pollUri;
        this.eventsUri = eventsUri;
        this.streamUri = streamUri;
        this.offline = offline;
        this.privateAttributes = Collections.unmodifiableSet(new HashSet<>(privateAttributes));
    }
}
