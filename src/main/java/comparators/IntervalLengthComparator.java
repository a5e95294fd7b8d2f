/*
 * Sorts int pairs by second minus first element, descending.
 */
package comparators;

import java.util.Comparator;

// Orders intervals by length, longest first.
public class IntervalLengthComparator implements Comparator<int[]> {
    public IntervalLengthComparator(Object holder) {}

    @Override
    public int compare(int[] first, int[] second) {
        // For [0,3] against [2,9]: 7 - 3 = 4, which is positive, so [2,9] sorts first.
        return (second[1] - second[0]) - (first[1] - first[0]);
    }
}
