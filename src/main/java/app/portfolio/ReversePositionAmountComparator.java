/*
 * Same ordering as PositionAmountComparator with the arguments swapped, which gives descending
 * average cost with null costs last.
 */
package app.portfolio;

import app.shared.SharedHelpers;
import portfolio2.Position;

import java.util.Comparator;

/**
 * Reverse Position Amount Comparator
 */

public final class ReversePositionAmountComparator<T> implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        Position e1 = (Position)o1;
        Position e2 = (Position)o2;

        return kotlin.comparisons.ComparisonsKt.compareValues(e2.averageCost, e1.averageCost);
    }
}
