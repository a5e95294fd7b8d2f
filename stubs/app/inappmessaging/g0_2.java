// Stand-in for Firebase In-App Messaging's ImpressionStorageClient under its short name (FIAM is not served):
// b = the cached impressions (cleared to empty by ActionConsumer kind 0).
package app.inappmessaging;

import io.reactivex.Maybe;

public class g0_2 {
    public Maybe<xi.b_2> b;
}
