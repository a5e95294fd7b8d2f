// Stand-in for AndroidX ads-identifier's AdvertisingIdInfo (androidx.ads:ads-identifier, not served): the advertising id a provider answered.
package ads;

public final class AdvertisingIdInfo {
    private final String id;
    private final String providerPackageName;
    private final boolean limitAdTrackingEnabled;

    public AdvertisingIdInfo(String id, String providerPackageName, boolean limitAdTrackingEnabled) {
        this.id = id;
        this.providerPackageName = providerPackageName;
        this.limitAdTrackingEnabled = limitAdTrackingEnabled;
    }

    public String getId() {
        return id;
    }

    public String getProviderPackageName() {
        return providerPackageName;
    }

    public boolean isLimitAdTrackingEnabled() {
        return limitAdTrackingEnabled;
    }

    /** Whether the user opted out of personalised ads: the same flag as limit-ad-tracking. */
    public boolean optOut() {
        return limitAdTrackingEnabled;
    }
}
