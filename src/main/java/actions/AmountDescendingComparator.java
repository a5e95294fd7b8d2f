/*
 * Sorts PieDataItem objects by percentage, largest first, by passing the second argument first to
 * SharedHelpers.compareNullable; any other type throws ClassCastException.
 */
package actions;

import app.shared.SharedHelpers;
import portfolio2.PieDataItem;

import java.util.Comparator;

// Orders items by percentage, largest first
public final class AmountDescendingComparator<T> implements Comparator {
        @Override
        public final int compare(Object t, Object t2) {
            return SharedHelpers.<java.math.BigDecimal>compareNullable(((PieDataItem) t2).percentage, ((PieDataItem) t).percentage);
        }
    }
