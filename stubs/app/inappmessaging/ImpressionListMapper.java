// Stand-in for Firebase In-App Messaging's impressions-to-list step (FIAM is not served).
package app.inappmessaging;

import io.reactivex.functions.Function;
import impressions.Impression;
import impressions.ImpressionList;

import java.util.List;

public final class ImpressionListMapper implements Function<ImpressionList, List<Impression>> {
    public static final ImpressionListMapper INSTANCE = new ImpressionListMapper();

    @Override
    public List<Impression> apply(ImpressionList impressions) {
        return impressions.getImpressionsList();
    }
}
