// Stand-in for Firebase In-App Messaging's RateLimiterClient under its short name (FIAM is not served): c = the
// cached limits (cleared to empty by ActionConsumer kind 1).
package app.inappmessaging;

import io.reactivex.Maybe;

public class c2_2 {
    public Maybe<v1_2> c;
}
