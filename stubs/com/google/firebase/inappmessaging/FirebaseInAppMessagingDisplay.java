// Stands in for Firebase In-App Messaging's FirebaseInAppMessagingDisplay (firebase-inappmessaging is not served): shows a message and reports back through the callbacks
package com.google.firebase.inappmessaging;

public interface FirebaseInAppMessagingDisplay {
    void displayMessage(th.h_2 message, FirebaseInAppMessagingDisplayCallbacks callbacks);
}
