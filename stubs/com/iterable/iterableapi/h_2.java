// Stands in for Iterable's in-app message store under its short name (com.iterable:iterableapi is not served): the messages kept on the device
package com.iterable.iterableapi;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class h_2 {
    private final Map<String, IterableInAppMessage> messages = new LinkedHashMap<>();

    /** A copy of the stored messages, oldest first. */
    public synchronized List<IterableInAppMessage> e() {
        return new ArrayList<>(messages.values());
    }

    public synchronized void g(IterableInAppMessage message) {
        messages.remove(message.getMessageId());
    }
}
