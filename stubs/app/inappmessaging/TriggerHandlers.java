// Stand-in for Firebase In-App Messaging's app-foreground rate-limit step (FIAM is not served): the stand-in keeps
// no foreground limit, so each content passes on.
package app.inappmessaging;

import com.google.internal.firebase.inappmessaging.v1.CampaignProto$ThickContent;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.functions.Function;

public final class TriggerHandlers implements Function<CampaignProto$ThickContent, MaybeSource<CampaignProto$ThickContent>> {
    public final CampaignResolver resolver;
    public final String triggerEvent;
    public final int kind;

    public TriggerHandlers(CampaignResolver resolver, String triggerEvent, int kind) {
        this.resolver = resolver;
        this.triggerEvent = triggerEvent;
        this.kind = kind;
    }

    @Override
    public MaybeSource<CampaignProto$ThickContent> apply(CampaignProto$ThickContent content) {
        return Maybe.just(content);
    }
}
