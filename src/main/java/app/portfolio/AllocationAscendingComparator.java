package app.portfolio;

import app.shared.z0;
import portfolio2.Position;

import java.util.Comparator;

/**
 * Orders Position elements by allocation; any element that is not a Position throws
 * ClassCastException.
 */
public final class AllocationAscendingComparator<T> implements Comparator {

    @Override
    public final int compare(Object obj1, Object obj2) {
        return z0.n(((Position) obj1).allocation, ((Position) obj2).allocation);
    }
}
