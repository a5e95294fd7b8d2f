// Stand-in for Kotlin's CollectionsKt under a shortened name: F = listOf(vararg), handing on to it.
package a0;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class g0_2 {
    private g0_2() {
    }

    @SafeVarargs
    public static <T> List<T> F(T... elements) {
        return CollectionsKt.listOf(elements);
    }
}
