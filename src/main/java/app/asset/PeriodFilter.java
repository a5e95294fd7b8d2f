package app.asset;

/**
 * One chart/stats period, given as its length in hours (1, 24, 168, 720, 8760). Equal hours mean
 * the same filter.
 */
public final class PeriodFilter {
    public final int hours;

    public PeriodFilter(int hours) {
        this.hours = hours;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof PeriodFilter && ((PeriodFilter) other).hours == this.hours);
    }

    @Override
    public int hashCode() {
        return hours;
    }

    @Override
    public String toString() {
        return "PeriodFilter(hours=" + hours + ')';
    }
}
