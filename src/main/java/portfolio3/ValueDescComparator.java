/*
 * Sorts PieDataItem values by percentage by passing the two arguments to compareNullable in
 * swapped order, which reverses its ordering; nulls are placed wherever compareNullable puts them.
 */
package portfolio3;

import java.util.Comparator;

import portfolio2.PieDataItem;

import app.shared.SharedHelpers;

public final class ValueDescComparator<T> implements Comparator {
    // Orders items by percentage, largest first.
    @Override
    public final int compare(Object first, Object second) {
        return SharedHelpers.compareNullable(((PieDataItem) second).percentage, ((PieDataItem) first).percentage);
    }
}
