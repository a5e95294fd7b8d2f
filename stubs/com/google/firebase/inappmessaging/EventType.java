// Stands in for Firebase In-App Messaging's EventType analytics value (firebase-inappmessaging is not served): what happened to a message
package com.google.firebase.inappmessaging;

public enum EventType {
    UNKNOWN_EVENT_TYPE,
    IMPRESSION_EVENT_TYPE,
    CLICK_EVENT_TYPE
}
