// Stand-in for Firebase In-App Messaging's ImpressionStorageClient under its short name (FIAM is not served):
// b = the cached impressions (cleared to empty by ActionConsumer kind 0).
package app.inappmessaging;

public class g0_2 {
    public hz.i_2<xi.b_2> b;
}
