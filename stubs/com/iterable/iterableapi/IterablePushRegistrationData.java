// Stands in for Iterable's IterablePushRegistrationData (com.iterable:iterableapi is not served): who turns push on or off for this device
package com.iterable.iterableapi;

public final class IterablePushRegistrationData {
    public final String email;
    public final String userId;
    public final String authToken;
    public final String pushIntegrationName;
    public final PushRegistrationAction pushRegistrationAction;

    public IterablePushRegistrationData(String email, String userId, String authToken,
            String pushIntegrationName, PushRegistrationAction pushRegistrationAction) {
        this.email = email;
        this.userId = userId;
        this.authToken = authToken;
        this.pushIntegrationName = pushIntegrationName;
        this.pushRegistrationAction = pushRegistrationAction;
    }

    public enum PushRegistrationAction {
        ENABLE,
        DISABLE
    }
}
