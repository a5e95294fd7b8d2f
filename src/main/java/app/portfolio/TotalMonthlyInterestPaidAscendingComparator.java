/*
 * Sorts Position objects by totalMonthlyInterestPaid, smallest first, through Kotlin's
 * compareValues; a null value sorts before others, and non-Position arguments throw
 * ClassCastException.
 */
package app.portfolio;

import kotlin.comparisons.ComparisonsKt;
import portfolio2.Position;

import java.util.Comparator;

public final class TotalMonthlyInterestPaidAscendingComparator<T> implements Comparator {

    @Override
    public final int compare(Object obj1, Object obj2) {
        return ComparisonsKt.compareValues(((Position) obj1).totalMonthlyInterestPaid, ((Position) obj2).totalMonthlyInterestPaid);
    }
}
