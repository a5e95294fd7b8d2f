/*
 * Orders positions by ascending average cost using Kotlin's compareValues, which puts a null cost
 * first; quantity plays no part.
 */
package app.portfolio;

import app.shared.SharedHelpers;
import portfolio2.Position;

import java.util.Comparator;

/**
 * Position Amount Comparator
 */

public final class PositionAmountComparator<T> implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        Position e1 = (Position)o1;
        Position e2 = (Position)o2;

        return kotlin.comparisons.ComparisonsKt.compareValues(e1.averageCost, e2.averageCost);
    }
}
