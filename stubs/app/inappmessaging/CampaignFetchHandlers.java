// Stand-in for Firebase In-App Messaging's service fetch (FIAM is not served): once the installation id and token
// are known, the campaigns server is asked with the seen impressions. No such server is reachable, so the answer is
// FIAM's fallback response (no campaigns), as FIAM itself answers when it may not fetch.
package app.inappmessaging;

import impressions.ImpressionList;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.functions.Function;

import java.util.Collections;

public final class CampaignFetchHandlers implements Function<ImpressionList, MaybeSource<xi.e_2>> {
    public final CampaignResolver resolver;
    public final Maybe<?> installationData;
    public final int kind;

    public CampaignFetchHandlers(CampaignResolver resolver, Maybe<?> installationData, int kind) {
        this.resolver = resolver;
        this.installationData = installationData;
        this.kind = kind;
    }

    @Override
    public MaybeSource<xi.e_2> apply(ImpressionList seen) {
        return installationData.map(installation -> new xi.e_2(Collections.emptyList()));
    }
}
