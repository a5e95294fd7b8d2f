// Stands in for LaunchDarkly's LDUser (the LaunchDarkly SDK is not served): the user flags are evaluated for, by key and email
package com.launchdarkly.sdk;

public final class LDUser {
    private final String key;
    private final String email;

    public LDUser(Builder builder) {
        this.key = builder.key;
        this.email = builder.f;
    }

    /** The user's key. */
    public String b() {
        return key;
    }

    public String getEmail() {
        return email;
    }

    public static final class Builder {
        private final String key;
        /** The user's email. */
        public String f;

        public Builder(String key) {
            this.key = key;
        }
    }
}
