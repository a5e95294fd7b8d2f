// Stand-in for Firebase In-App Messaging's FetchEligibleCampaignsResponse under a third name (FIAM is not served).
package app.inappmessaging;

import java.util.List;

public class CacheEntry extends xi.e_2 {
    public CacheEntry(List<Object> messages) {
        super(messages);
    }
}
