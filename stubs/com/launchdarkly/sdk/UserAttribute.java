// Stands in for LaunchDarkly's UserAttribute (the LaunchDarkly SDK is not served): names a user attribute, e.g. one kept private
package com.launchdarkly.sdk;

public final class UserAttribute {
    private final String name;

    public UserAttribute(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof UserAttribute && ((UserAttribute) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
