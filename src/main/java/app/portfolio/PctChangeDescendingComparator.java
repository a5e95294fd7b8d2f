package app.portfolio;

import kotlin.comparisons.ComparisonsKt;
import portfolio2.Position;

import java.util.Comparator;

/**
 * Swaps the arguments passed to compareValues, giving the reverse of the ascending pctChange order.
 */
public final class PctChangeDescendingComparator<T> implements Comparator {

    @Override
    public final int compare(Object obj1, Object obj2) {
        return ComparisonsKt.compareValues(((Position) obj2).pctChange, ((Position) obj1).pctChange);
    }
}
