// Stands in for LaunchDarkly's LDGson (the LaunchDarkly SDK is not served): lets Gson read and write LDValue as plain JSON
package com.launchdarkly.sdk.json;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.launchdarkly.sdk.LDValue;

import java.io.IOException;

public final class LDGson {
    private LDGson() {
    }

    public static TypeAdapterFactory typeAdapters() {
        return new TypeAdapterFactory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
                // Only LDValue gets an adapter from this stub, so every other type falls back to
                // Gson's own handling; LaunchDarkly's factory covers each SDK type that implements
                // JsonSerializable.
                if (type.getRawType() != LDValue.class) {
                    return null;
                }
                final TypeAdapter<JsonElement> elements = gson.getAdapter(JsonElement.class);
                return (TypeAdapter<T>) new TypeAdapter<LDValue>() {
                    @Override
                    public void write(JsonWriter out, LDValue value) throws IOException {
                        elements.write(out, value == null ? null : value.toJsonElement());
                    }

                    @Override
                    public LDValue read(JsonReader in) throws IOException {
                        return LDValue.l(elements.read(in));
                    }
                };
            }
        };
    }

    public static JsonElement valueToJsonElement(LDValue value) {
        return value.toJsonElement();
    }
}
