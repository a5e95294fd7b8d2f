/*
 * Orders assets by monthlyInterestRate, smallest first; compareValues puts null first, and
 * non-assets throw ClassCastException.
 */
package app.welnevex;

import interest2.WelneVexAsset;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class AscendingThirdFieldComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t1) {
        return ComparisonsKt.compareValues(((WelneVexAsset) t).monthlyInterestRate, ((WelneVexAsset) t1).monthlyInterestRate);
    }
}
