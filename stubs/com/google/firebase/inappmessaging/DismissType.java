// Stands in for Firebase In-App Messaging's DismissType analytics value (firebase-inappmessaging is not served): how a message went away
package com.google.firebase.inappmessaging;

public enum DismissType {
    UNKNOWN_DISMISS_TYPE,
    AUTO,
    CLICK,
    SWIPE
}
