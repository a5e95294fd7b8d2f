// Stand-in for kotlinx-datetime's TimeZone under its shortened name: a = the java.time ZoneId it holds, b = its companion.
package p30;

import java.time.ZoneId;

public final class c_2 {
    public static final a_2 b = new a_2();

    public final ZoneId a;

    public c_2(ZoneId zoneId) {
        this.a = zoneId;
    }

    @Override
    public String toString() {
        return a.toString();
    }

    /** TimeZone.Companion */
    public static final class a_2 {
    }
}
