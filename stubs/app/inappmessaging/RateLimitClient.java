// Stand-in for Firebase In-App Messaging's RateLimiterClient under a second name (FIAM is not served): the same
// client, with its empty limits.
package app.inappmessaging;

public class RateLimitClient extends SourceHolder {
    public static final CounterMap DEFAULT_LIMITS = new CounterMap();
}
