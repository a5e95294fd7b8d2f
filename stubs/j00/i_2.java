// Stand-in for kotlin.collections.CollectionsKt (Kotlin stdlib): s0 = collectionSizeOrDefault.
package j00;

import java.util.Collection;

public final class i_2 {
    private i_2() {
    }

    /** collectionSizeOrDefault */
    public static int s0(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }
}
