// Stand-in for Firebase In-App Messaging's FetchEligibleCampaignsResponse under its short name (FIAM is not served):
// the campaigns one fetch returned, as messaging.FetchResponse holds them.
package xi;

import java.util.List;

import messaging.FetchResponse;

public class e_2 extends FetchResponse {
    public e_2(List<Object> messages) {
        super(messages);
    }

    /** What the campaign storage reads a stored response with. */
    public static Class<e_2> parser() {
        return e_2.class;
    }
}
