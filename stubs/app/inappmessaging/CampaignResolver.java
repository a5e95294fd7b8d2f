// Stand-in for Firebase In-App Messaging's InAppMessageStreamManager (FIAM is not served): what the campaign
// stream reads (the cache, stored impressions, installations, the device's status) and, as SessionListeners, where
// a fetched response is saved.
package app.inappmessaging;

public class CampaignResolver extends SessionListeners {
    public final MessagingService cacheClient;
    public final ImpressionStore impressionStore;
    public final Installations installations;
    public final StreamSchedulers schedulers;
    public final DeviceStatus deviceStatus;

    public CampaignResolver(FetchHandler fetchHandler, MessagingService cacheClient, ImpressionStore impressionStore,
            Installations installations, StreamSchedulers schedulers, DeviceStatus deviceStatus) {
        super(fetchHandler);
        this.cacheClient = cacheClient;
        this.impressionStore = impressionStore;
        this.installations = installations;
        this.schedulers = schedulers;
        this.deviceStatus = deviceStatus;
    }
}
