// Stand-in for Firebase In-App Messaging's campaign selection (FIAM is not served): of the response's campaigns,
// the first one the trigger names that is not yet impressed, passes the foreground step and can be displayed, as the
// message to show for the trigger.
package app.inappmessaging;

import com.google.internal.firebase.inappmessaging.v1.CampaignProto$CampaignPayload;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto$ThickContent;

import io.reactivex.Flowable;
import io.reactivex.MaybeSource;
import io.reactivex.functions.Function;

public final class CampaignSelection implements Function<xi.e_2, MaybeSource<th.o_2>> {
    public final CampaignResolver resolver;
    public final String triggerEvent;
    public final Function notImpressed;
    public final Function foreground;
    public final Function displayable;

    public CampaignSelection(CampaignResolver resolver, String triggerEvent, Function notImpressed,
            Function foreground, Function displayable) {
        this.resolver = resolver;
        this.triggerEvent = triggerEvent;
        this.notImpressed = notImpressed;
        this.foreground = foreground;
        this.displayable = displayable;
    }

    @Override
    @SuppressWarnings("unchecked")
    public MaybeSource<th.o_2> apply(xi.e_2 response) {
        return ((Flowable<Object>) Flowable.fromIterable(response.getMessagesList()))
                .filter(new TriggerPredicate(triggerEvent))
                .flatMapMaybe(notImpressed)
                .flatMapMaybe(foreground)
                .flatMapMaybe(displayable)
                .firstElement()
                .map(content -> new th.o_2(message((CampaignProto$ThickContent) content), triggerEvent));
    }

    private static th.h_2 message(CampaignProto$ThickContent content) {
        CampaignProto$CampaignPayload payload =
                content.l() == CampaignProto$ThickContent.PayloadCase.VANILLA_PAYLOAD ? content.o() : content.j();
        return new th.h_2(new th.h_2.CampaignMetadata(payload.i(), payload.j(), content.k()));
    }
}
