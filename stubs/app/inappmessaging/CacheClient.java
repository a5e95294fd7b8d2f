// Stand-in for Firebase In-App Messaging's CampaignCacheClient under a readable name (FIAM is not served):
// cachedValue = the response kept in memory.
package app.inappmessaging;

import io.reactivex.Maybe;

public class CacheClient {
    public Maybe<CacheEntry> cachedValue;
}
