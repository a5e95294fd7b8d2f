/*
 * Increments a protobuf counter message by one and puts the updated counter into a rebuilt copy of
 * the counter map, stored under a key taken from keyProvider. The built map is returned as the
 * function's result.
 */
package app.inappmessaging;

import io.reactivex.functions.Function;
import com.google.protobuf.GeneratedMessageLite;

import java.util.Objects;

import app.inappmessaging.u1_2;
import app.inappmessaging.v1_2;

public final class CounterIncrementer implements Function {
    public final v1_2 counterMap;
    public final th.m_2 keyProvider;

    public CounterIncrementer(v1_2 counterMap, th.m_2 keyProvider) {
        this.counterMap = counterMap;
        this.keyProvider = keyProvider;
    }

    @Override
    public final Object apply(Object obj) {
        v1_2 counterMap = this.counterMap;
        th.m_2 keyProvider = this.keyProvider;
        u1_2 counter = (u1_2) obj;
        // Rebuild the counter with its value raised by one.
        GeneratedMessageLite.Builder counterBuilder = u1_2.n(counter);
        counterBuilder.copyOnWrite();
        u1_2.i((u1_2) counterBuilder.instance);
        // The new value comes from the incoming counter, so a counter at 4 is stored as 5.
        long value = counter.getValue() + 1L;
        counterBuilder.copyOnWrite();
        u1_2.h((u1_2) counterBuilder.instance, value);
        u1_2 updatedCounter = (u1_2) counterBuilder.build();
        GeneratedMessageLite.Builder mapBuilder = v1_2.k(counterMap);
        // The key is read on each call, and put replaces any counter already stored under that
        // key.
        String key = keyProvider.b();
        // These checks throw a NullPointerException before the map is touched if the key or
        // counter is null.
        Objects.requireNonNull(mapBuilder);
        Objects.requireNonNull(key);
        Objects.requireNonNull(updatedCounter);
        mapBuilder.copyOnWrite();
        v1_2.h((v1_2) mapBuilder.instance).put(key, updatedCounter);
        return (v1_2) mapBuilder.build();
    }
}
