// Stands in for LaunchDarkly's LDValue (the LaunchDarkly SDK is not served): a flag's JSON value, held as a Gson JsonElement
package com.launchdarkly.sdk;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

public final class LDValue {
    private final JsonElement element;

    private LDValue(JsonElement element) {
        this.element = element == null ? JsonNull.INSTANCE : element;
    }

    /** The value of a JSON element; null stands for JSON null. */
    public static LDValue l(JsonElement element) {
        return new LDValue(element);
    }

    public JsonElement toJsonElement() {
        return element;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LDValue && ((LDValue) other).element.equals(element);
    }

    @Override
    public int hashCode() {
        return element.hashCode();
    }

    @Override
    public String toString() {
        return element.toString();
    }
}
