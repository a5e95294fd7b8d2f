package app.portfolio;

import kotlin.comparisons.ComparisonsKt;
import portfolio2.Position;

import java.util.Comparator;

/**
 * Swaps the arguments passed to compareValues, giving the reverse of the ascending quantity order.
 */
public final class QuantityDescendingComparator<T> implements Comparator {

    @Override
    public final int compare(Object obj1, Object obj2) {
        return ComparisonsKt.compareValues(((Position) obj2).quantity, ((Position) obj1).quantity);
    }
}
