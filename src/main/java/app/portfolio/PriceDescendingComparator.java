package app.portfolio;

import kotlin.comparisons.ComparisonsKt;
import portfolio2.Position;

import java.util.Comparator;

/**
 * Swaps the arguments passed to compareValues, giving the reverse of the ascending price order.
 */
public final class PriceDescendingComparator<T> implements Comparator {

    @Override
    public final int compare(Object obj1, Object obj2) {
        return ComparisonsKt.compareValues(((Position) obj2).price, ((Position) obj1).price);
    }
}
