// Stand-in for Firebase In-App Messaging's RateLimitProto.RateLimit under its short name (FIAM is not served):
// the rate-limit counters by key.
package app.inappmessaging;

import java.util.HashMap;
import java.util.Map;

public class v1_2 {
    protected final Map<String, Counter> limits = new HashMap<>();
}
