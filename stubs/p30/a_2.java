// Stand-in for kotlinx-datetime's Instant under its shortened name (the real class is final): a = the java.time
// Instant it holds, b() = epochSeconds, a_3.a = Instant.fromEpochSeconds with Kotlin's default-argument mask.
package p30;

public final class a_2 {
    public static final a_3 b = new a_3();

    public final java.time.Instant a;

    public a_2(java.time.Instant value) {
        this.a = value;
    }

    /** epochSeconds */
    public long b() {
        return a.getEpochSecond();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof a_2 && a.equals(((a_2) other).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }

    @Override
    public String toString() {
        return a.toString();
    }

    /** Instant.Companion */
    public static final class a_3 {
        /** fromEpochSeconds(epochSeconds, nanosecondAdjustment); mask bit 2 = default adjustment (0). */
        public static a_2 a(a_3 companion, long epochSeconds, long nanosecondAdjustment, int mask) {
            long nanos = (mask & 2) != 0 ? 0L : nanosecondAdjustment;
            return new a_2(java.time.Instant.ofEpochSecond(epochSeconds, nanos));
        }
    }
}
