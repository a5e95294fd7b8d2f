/*
 * Tests whether campaign content should fire for one event name. "ON_FOREGROUND" matches at once
 * when content.k() is true. Otherwise the name must equal either i().toString() or h().getName()
 * for some entry of content.n(); the first match is logged and returns true, and no match returns
 * false.
 */
package app.inappmessaging;

import io.reactivex.functions.Predicate;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto$ThickContent;

public final class TriggerPredicate implements Predicate {
    public final String eventName;

    @Override
    public final boolean test(final Object input) {
        // A null eventName throws on the first equals call.
        final String eventName = this.eventName;
        final CampaignProto$ThickContent content = (CampaignProto$ThickContent) input;
        if (eventName.equals("ON_FOREGROUND") && content.k()) {
            return true;
        }
        for (final eh.g condition : content.n()) {
            if (!condition.i().toString().equals(eventName)) {
                if (!condition.h().getName().equals(eventName)) {
                    continue;
                }
            }
            app.shared.z0.C(String.format("The event %s is contained in the list of triggers", eventName));
            return true;
        }
        return false;
    }

    public TriggerPredicate(final String eventName) {
        this.eventName = eventName;
    }
}
