/*
 * Success callback that receives an impression id and builds the handler's event message for the
 * campaign. It sets the dismiss type mapped from the display callback's type, serializes the
 * message and hands the bytes to the handler's sink.
 */
package app.inappmessaging;

import com.google.firebase.inappmessaging.DismissType;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;
import com.google.protobuf.GeneratedMessageLite;

import java.util.HashMap;

public final class DismissTypeCallback implements sd.g {

    public final CallbackHandler handler;
    public final th.h_2 campaign;
    public final FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType dismissType;

    public DismissTypeCallback(
            CallbackHandler callbackHandler,
            th.h_2 campaign,
            FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType dismissType) {
        this.handler = callbackHandler;
        this.campaign = campaign;
        this.dismissType = dismissType;
    }

    @Override
    public final void onSuccess(Object o) {
        CallbackHandler.Sink sink = handler.sink;
        String impressionId = (String) o;
        // The display dismiss type is translated through CallbackHandler.DISMISS_TYPES; a type
        // missing from that map yields null, which is then passed to the setter.
        DismissType eventDismissType =
                (DismissType) ((HashMap) CallbackHandler.DISMISS_TYPES).get(dismissType);
        GeneratedMessageLite.Builder builder = handler.buildMessage(campaign, impressionId);
        // copyOnWrite is needed before the setter writes to builder.instance.
        builder.copyOnWrite();
        eh.a_2.j((eh.a_2) builder.instance, eventDismissType);
        byte[] event = ((eh.a_2) builder.build()).toByteArray();
        ((androidx.camera.camera2.internal.i_2) sink).b(event);
    }
}
