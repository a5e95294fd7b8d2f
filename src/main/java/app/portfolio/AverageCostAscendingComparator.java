package app.portfolio;

import kotlin.comparisons.ComparisonsKt;
import portfolio2.Position;

import java.util.Comparator;

/**
 * Orders Position elements by average cost; any element that is not a Position throws ClassCastException.
 */
public final class AverageCostAscendingComparator<T> implements Comparator {

    @Override
    public final int compare(Object obj1, Object obj2) {
        return ComparisonsKt.compareValues(((Position) obj1).averageCost, ((Position) obj2).averageCost);
    }
}
