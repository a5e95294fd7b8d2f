package app.portfolio;

import kotlin.comparisons.ComparisonsKt;
import portfolio2.Position;

import java.util.Comparator;

/**
 * Swaps the arguments passed to compareValues, giving the reverse of the ascending name order.
 */
public final class NameDescendingComparator<T> implements Comparator {

    @Override
    public final int compare(Object obj1, Object obj2) {
        return ComparisonsKt.compareValues(((Position) obj2).name, ((Position) obj1).name);
    }
}
