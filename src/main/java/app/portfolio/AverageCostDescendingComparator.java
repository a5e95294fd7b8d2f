package app.portfolio;

import app.shared.z0;
import portfolio2.Position;

import java.util.Comparator;

/**
 * Swaps the arguments passed to z0.n, giving the reverse of the ascending averageCost order.
 */
public final class AverageCostDescendingComparator<T> implements Comparator {

    @Override
    public final int compare(Object obj1, Object obj2) {
        return z0.n(((Position) obj2).averageCost, ((Position) obj1).averageCost);
    }
}
