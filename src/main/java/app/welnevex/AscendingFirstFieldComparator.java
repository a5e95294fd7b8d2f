package app.welnevex;

import interest2.WelneVexAsset;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

/**
 * Orders assets by sign. An element that is not a WelneVexAsset throws ClassCastException.
 */
public final class AscendingFirstFieldComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t1) {
        return ComparisonsKt.compareValues(((WelneVexAsset) t).sign, ((WelneVexAsset) t1).sign);
    }
}
