// Stands in for Firebase In-App Messaging's MessagesProto.Content (firebase-inappmessaging is not served): a message's layout kind
package com.google.firebase.inappmessaging;

public final class MessagesProto$Content {
    public enum MessageDetailsCase {
        BANNER,
        MODAL,
        IMAGE_ONLY,
        CARD,
        MESSAGEDETAILS_NOT_SET
    }

    private final MessageDetailsCase messageDetailsCase;

    public MessagesProto$Content(MessageDetailsCase messageDetailsCase) {
        this.messageDetailsCase = messageDetailsCase;
    }

    /** The layout kind. */
    public MessageDetailsCase l() {
        return messageDetailsCase;
    }
}
