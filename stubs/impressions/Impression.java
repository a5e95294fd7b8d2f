// Stand-in for Firebase In-App Messaging's CampaignImpression (FIAM is not served): one campaign the user has seen.
package impressions;

public class Impression {
    private final String campaignId;
    private final long impressionTimestampMillis;

    public Impression(String campaignId, long impressionTimestampMillis) {
        this.campaignId = campaignId;
        this.impressionTimestampMillis = impressionTimestampMillis;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public long getImpressionTimestampMillis() {
        return impressionTimestampMillis;
    }

    @Override
    public String toString() {
        return "Impression(" + campaignId + ", " + impressionTimestampMillis + ")";
    }
}
