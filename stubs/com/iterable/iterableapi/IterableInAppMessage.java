// Stands in for Iterable's IterableInAppMessage (com.iterable:iterableapi is not served): one in-app message, known by its id
package com.iterable.iterableapi;

public final class IterableInAppMessage {
    private final String messageId;

    public IterableInAppMessage(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageId() {
        return messageId;
    }
}
