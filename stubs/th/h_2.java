// Stands in for Firebase In-App Messaging's InAppMessage under its short name (firebase-inappmessaging is not served): a message to show and its campaign; none arrive, as no server is reached
package th;

public class h_2 {
    /** The campaign the message belongs to. */
    public final CampaignMetadata b;

    public h_2(CampaignMetadata campaignMetadata) {
        this.b = campaignMetadata;
    }

    public static final class CampaignMetadata {
        public final String campaignId;
        public final String campaignName;
        /** A test message, sent to chosen devices only: its actions are not recorded. */
        public final boolean b;

        public CampaignMetadata(String campaignId, String campaignName, boolean isTestMessage) {
            this.campaignId = campaignId;
            this.campaignName = campaignName;
            this.b = isTestMessage;
        }
    }
}
