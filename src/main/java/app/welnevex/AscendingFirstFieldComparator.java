package app.welnevex;

import interest2.WelneVexAsset;

import java.util.Comparator;

/**
 * Orders assets by sign. An element that is not a WelneVexAsset throws ClassCastException.
 */
public final class AscendingFirstFieldComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t1) {
        return app.shared.z0.n(((WelneVexAsset) t).sign, ((WelneVexAsset) t1).sign);
    }
}
