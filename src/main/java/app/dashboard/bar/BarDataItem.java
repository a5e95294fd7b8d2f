/*
 * Immutable period and grow pair with value equality, hashing and a readable string.
 */
package app.dashboard.bar;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;

public final class BarDataItem {

    public final long period;
    public final BigDecimal grow;

    public BarDataItem(long period, BigDecimal grow) {
        this.period = period;
        this.grow = grow;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BarDataItem)) return false;

        BarDataItem other = (BarDataItem) o;
        if (period != other.period) return false;
        // Null-safe equals on grow; BigDecimal equality counts scale, so 1.0 and 1.00 make items
        // unequal.
        if (!Intrinsics.areEqual(grow, other.grow)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        long periodValue = period;
        // Folds the high and low 32 bits as Long.hashCode does; period 1 gives 1, so the result is
        // 31 plus grow's hash.
        int __result = (int) (periodValue ^ (periodValue >>> 32));
        return __result * 31 + grow.hashCode();
    }

    @Override
    public String toString() {
        return "BarDataItem(period=" + period + ", grow=" + grow + ')';
    }

}
