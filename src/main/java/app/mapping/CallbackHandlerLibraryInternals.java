// Library code the shrinker merged into CallbackHandler (Firebase In-App Messaging: message display and contextual
// trigger update), moved here unchanged; no app code reaches it.
package app.mapping;

import android.text.TextUtils;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto$ThickContent;
import app.inappmessaging.m_2;
import app.inappmessaging.t_2;
import app.shared.z0;
import eh.g;
import eh.k;
import java.util.HashSet;
import java.util.Set;
import th.h_2;
import th.o_2;

/**
 * The kind field selects which branch accept runs. The target field is the object that branch
 * casts: a k holder for kind 0 and a ph.b_2 bridge for kind 1.
 */
final class CallbackHandlerLibraryInternals {
    public int kind;
    public Object target;

    /**
     * Any kind other than 0 or 1 matches no case and returns without doing anything.
     */
    public void accept(final Object value) {
        switch (kind) {
            case 0:
                k holder = (k) target;
                o_2 message = (o_2) value;
                FirebaseInAppMessagingDisplay firebaseInAppMessagingDisplay = holder.d;
                // When the holder has no display set, the message is dropped and nothing is shown.
                if (firebaseInAppMessagingDisplay != null) {
                    h_2 campaign = message.a;
                    m_2 callbacksFactory = holder.a;
                    String messageId = message.b;
                    // A new callbacks object is built for each message. It copies the factory's
                    // eight fields and adds this campaign and message id, so its reports concern
                    // this message alone.
                    t_2 callbacks = new t_2(callbacksFactory.a, callbacksFactory.b, callbacksFactory.c, callbacksFactory.d, callbacksFactory.e, callbacksFactory.f, callbacksFactory.g, callbacksFactory.h, campaign, messageId);
                    firebaseInAppMessagingDisplay.displayMessage(campaign, callbacks);
                }
                break;
            case 1:
                ph.b_2 bridge = (ph.b_2) target;
                xi.e_2 response = (xi.e_2) value;
                if (bridge != null) {
                    // The HashSet merges duplicates: two messages that both use the trigger name
                    // "purchase" add a single entry.
                    Set<String> triggers = new HashSet<>();
                    for (CampaignProto$ThickContent campaignProto : response.getMessagesList()) {
                        for (g trigger : campaignProto.n()) {
                            // TextUtils.isEmpty is true for both null and empty names, so triggers
                            // without a name are skipped.
                            if (!TextUtils.isEmpty(trigger.h().getName())) {
                                triggers.add(trigger.h().getName());
                            }
                        }
                    }
                    // More than 50 names only logs a warning here; the full set still goes to the
                    // bridge below.
                    if (triggers.size() > 50) {
                        z0.D("Too many contextual triggers defined - limiting to 50");
                    }
                    z0.C("Updating contextual triggers for the following analytics events: " + triggers);
                    bridge.c.a(triggers);
                    break;
                }
                // This is reached only when the target is null.
                throw new NullPointerException();
        }
    }
}
