/*
 * Orders assets by sign, largest first, by swapping the arguments to compareValues, which sends
 * nulls last.
 */
package app.welnevex;

import interest2.WelneVexAsset;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class DescendingFirstFieldComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t1) {
        return ComparisonsKt.compareValues(((WelneVexAsset) t1).sign, ((WelneVexAsset) t).sign);
    }
}
