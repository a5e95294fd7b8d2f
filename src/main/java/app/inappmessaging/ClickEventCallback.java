/*
 * Success callback that receives an impression id and builds the handler's event message for the
 * campaign. It marks the message as a click, serializes it to bytes and hands the bytes to the
 * handler's sink.
 */
package app.inappmessaging;

import com.google.firebase.inappmessaging.EventType;
import com.google.protobuf.GeneratedMessageLite;

public final class ClickEventCallback implements sd.g {

    public final CallbackHandler handler;
    public final th.h_2 campaign;

    public ClickEventCallback(
            CallbackHandler callbackHandler,
            th.h_2 campaign) {
        this.handler = callbackHandler;
        this.campaign = campaign;
    }

    @Override
    public final void onSuccess(Object o) {
        CallbackHandler.Sink sink = handler.sink;
        String impressionId = (String) o;
        EventType eventType = EventType.CLICK_EVENT_TYPE;
        GeneratedMessageLite.Builder builder = handler.buildMessage(campaign, impressionId);
        // copyOnWrite gives the builder its own instance before the setter writes to it.
        builder.copyOnWrite();
        eh.a_2.i((eh.a_2) builder.instance, eventType);
        byte[] event = ((eh.a_2) builder.build()).toByteArray();
        ((androidx.camera.camera2.internal.i_2) sink).b(event);
    }
}
