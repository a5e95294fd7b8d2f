// Stand-in for Firebase In-App Messaging's RateLimitProto.Counter (FIAM is not served): how many times a limited
// action ran since startTimeEpoch.
package app.inappmessaging;

public class Counter {
    public final long value;
    public final long startTimeEpoch;

    public Counter(long value, long startTimeEpoch) {
        this.value = value;
        this.startTimeEpoch = startTimeEpoch;
    }

    public long getValue() {
        return value;
    }
}
