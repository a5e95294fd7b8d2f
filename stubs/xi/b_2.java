// Stand-in for Firebase In-App Messaging's CampaignImpressionList under its short name (FIAM is not served):
// j() = the empty list (getDefaultInstance).
package xi;

import impressions.ImpressionList;

public class b_2 extends ImpressionList {
    private static final b_2 DEFAULT = new b_2();

    public static b_2 j() {
        return DEFAULT;
    }
}
