// Stand-in for Firebase In-App Messaging's CampaignCacheClient under a readable name (FIAM is not served):
// cachedValue = the response kept in memory.
package app.inappmessaging;

public class CacheClient {
    public hz.i_2<CacheEntry> cachedValue;
}
