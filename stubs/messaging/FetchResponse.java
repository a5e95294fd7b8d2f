// Stand-in for Firebase In-App Messaging's FetchEligibleCampaignsResponse (FIAM is not served): the campaigns
// one fetch returned.
package messaging;

import java.util.Collections;
import java.util.List;

public class FetchResponse {
    private final List<Object> messages;

    public FetchResponse(List<Object> messages) {
        this.messages = messages;
    }

    public List<Object> getMessagesList() {
        return messages == null ? Collections.emptyList() : messages;
    }
}
