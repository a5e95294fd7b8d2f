/*
 * Success callback that receives an impression id and builds the handler's event message for the
 * campaign. It sets the render error reason mapped from the display callback's reason, serializes
 * the message and hands the bytes to the handler's sink.
 */
package app.inappmessaging;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;
import com.google.firebase.inappmessaging.RenderErrorReason;
import com.google.protobuf.GeneratedMessageLite;

import java.util.HashMap;

public final class RenderErrorCallback implements sd.g {

    public final CallbackHandler handler;
    public final th.h_2 campaign;
    public final FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason errorReason;

    public RenderErrorCallback(
            CallbackHandler callbackHandler,
            th.h_2 campaign,
            FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason errorReason) {
        this.handler = callbackHandler;
        this.campaign = campaign;
        this.errorReason = errorReason;
    }

    @Override
    public final void onSuccess(Object o) {
        CallbackHandler.Sink sink = handler.sink;
        String impressionId = (String) o;
        // The display error reason is translated through CallbackHandler.ERROR_REASONS; a reason
        // missing from that map yields null, which is then passed to the setter.
        RenderErrorReason eventErrorReason =
                (RenderErrorReason) ((HashMap) CallbackHandler.ERROR_REASONS).get(errorReason);
        GeneratedMessageLite.Builder builder = handler.buildMessage(campaign, impressionId);
        // copyOnWrite is needed before the setter writes to builder.instance.
        builder.copyOnWrite();
        eh.a_2.k((eh.a_2) builder.instance, eventErrorReason);
        byte[] event = ((eh.a_2) builder.build()).toByteArray();
        ((androidx.camera.camera2.internal.i_2) sink).b(event);
    }
}
