// Stand-in for Firebase In-App Messaging's RateLimitProto.RateLimit (FIAM is not served): get = getLimitsOrDefault.
package app.inappmessaging;

public class CounterMap extends v1_2 {
    public Counter get(String key, Counter defaultValue) {
        Counter counter = limits.get(key);
        return counter != null ? counter : defaultValue;
    }
}
