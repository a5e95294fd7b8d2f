/*
 * Sorts Position objects by ascending quantity with Kotlin's compareValues; a null quantity comes
 * first, and non-Position arguments throw ClassCastException.
 */
package app.portfolio;

import kotlin.comparisons.ComparisonsKt;
import portfolio2.Position;

import java.util.Comparator;

public final class QuantityAscendingComparator<T> implements Comparator {

    @Override
    public final int compare(Object obj1, Object obj2) {
        return ComparisonsKt.compareValues(((Position) obj1).quantity, ((Position) obj2).quantity);
    }
}
