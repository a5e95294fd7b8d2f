// Stand-in for Kotlin's MapsKt under a shortened name: o0 = mapOf(pair), handing on to it.
package ca;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class c_2 {
    private c_2() {
    }

    public static <K, V> Map<K, V> o0(Pair<? extends K, ? extends V> pair) {
        return MapsKt.mapOf(pair);
    }
}
