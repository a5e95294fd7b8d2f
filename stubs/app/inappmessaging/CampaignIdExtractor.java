// Stand-in for Firebase In-App Messaging's impression-to-campaign-id step (FIAM is not served).
package app.inappmessaging;

import io.reactivex.functions.Function;
import impressions.Impression;

public final class CampaignIdExtractor implements Function<Impression, String> {
    public static final CampaignIdExtractor INSTANCE = new CampaignIdExtractor();

    @Override
    public String apply(Impression impression) {
        return impression.getCampaignId();
    }
}
