// Stands in for Firebase In-App Messaging's campaign payloads (firebase-inappmessaging is not served): a campaign's or experiment's id, name and time window
package com.google.internal.firebase.inappmessaging.v1;

public final class CampaignProto$CampaignPayload {
    private final String campaignId;
    private final String campaignName;
    private final long startTimeMillis;
    private final long endTimeMillis;

    public CampaignProto$CampaignPayload(String campaignId, String campaignName, long startTimeMillis, long endTimeMillis) {
        this.campaignId = campaignId;
        this.campaignName = campaignName;
        this.startTimeMillis = startTimeMillis;
        this.endTimeMillis = endTimeMillis;
    }

    /** The campaign id. */
    public String i() {
        return campaignId;
    }

    /** The campaign name. */
    public String j() {
        return campaignName;
    }

    /** Start of the window, in epoch milliseconds. */
    public long k() {
        return startTimeMillis;
    }

    /** End of the window, in epoch milliseconds. */
    public long h() {
        return endTimeMillis;
    }
}
