// Stand-in for Firebase Performance's Rate (the served library keeps it internal): tokens per time unit.
package app.perf.util;

import java.util.concurrent.TimeUnit;

public final class Rate {
    public final long tokens;
    public final long time;
    public final TimeUnit unit;

    public Rate(long tokens, long time, TimeUnit unit) {
        this.tokens = tokens;
        this.time = time;
        this.unit = unit;
    }
}
