// Stand-in for Firebase Performance's RateLimiter (the served library keeps it internal): the rate and burst
// size events are sent at.
package app.perf.transport;

import android.content.Context;

import app.perf.util.Rate;

public final class EventRateLimiter {
    public final Context context;
    public final Rate rate;
    public final long capacity;

    public EventRateLimiter(Context context, Rate rate, long capacity) {
        this.context = context;
        this.rate = rate;
        this.capacity = capacity;
    }
}
