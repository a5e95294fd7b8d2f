// Library code the shrinker merged into ActionHandler (Firebase In-App Messaging: campaign cache, impression clearing
// and the campaign time-window filter), moved here unchanged; no app code reaches it.
package app.dashboard.stats;

import app.campaigns.CampaignsResponse;
import app.inappmessaging.CampaignCache;
import app.inappmessaging.ImpressionFilter;
import app.inappmessaging.ImpressionMapper;
import app.inappmessaging.ImpressionSource;
import app.shared.SharedHelpers;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto$ThickContent;
import io.reactivex.internal.operators.maybe.MaybeFlatMapCompletable;
import java.util.HashSet;
import java.util.Objects;

/**
 * Callers set caseId and target before calling; accept switches on caseId, while test ignores it
 * and always treats target as an ImpressionFilter.
 */
final class ActionHandlerLibraryInternals {
    public int caseId;
    public Object target;

    public void accept(Object obj) {
        // Case 0 stores the response in the cache and case 2 gathers values to clear; any other
        // caseId does nothing.
        switch (this.caseId) {
            case 0:
                ((CampaignCache) this.target).cachedResponse = (CampaignsResponse) obj;
                return;
            case 2:
                ImpressionFilter impressionFilter = (ImpressionFilter) this.target;
                CampaignsResponse campaignsResponse = (CampaignsResponse) obj;
                ImpressionSource impressionSource = impressionFilter.impressionSource;
                Objects.requireNonNull(impressionSource);
                // The set drops duplicates: each message contributes the value from its vanilla
                // payload when the payload case is VANILLA_PAYLOAD, and from j() otherwise.
                HashSet hashSet = new HashSet();
                for (CampaignProto$ThickContent thickContent : campaignsResponse.getMessagesList()) {
                    hashSet.add(thickContent.l().equals(CampaignProto$ThickContent.PayloadCase.VANILLA_PAYLOAD) ? thickContent.o().i() : thickContent.j().i());
                }
                SharedHelpers.checkHeadlessLogging("Potential impressions to clear: " + hashSet.toString());
                // The chain is built from the source's read result and an ImpressionMapper holding
                // the gathered set, then started through n().
                new MaybeFlatMapCompletable(impressionSource.read().b(ImpressionSource.EMPTY), new ImpressionMapper(impressionSource, hashSet, 0)).n();
                return;
        }
    }

    public boolean test(Object obj) {
        ImpressionFilter impressionFilter = (ImpressionFilter) this.target;
        CampaignProto$ThickContent campaignProto$ThickContent = (CampaignProto$ThickContent) obj;
        // With options.disabled set, every campaign passes without a time check.
        if (!impressionFilter.options.disabled) {
            // Keep only campaigns whose start/end window contains the current time.
            long startTime;
            long endTime;
            if (campaignProto$ThickContent.l().equals(CampaignProto$ThickContent.PayloadCase.VANILLA_PAYLOAD)) {
                startTime = campaignProto$ThickContent.o().k();
                endTime = campaignProto$ThickContent.o().h();
            } else if (campaignProto$ThickContent.l().equals(CampaignProto$ThickContent.PayloadCase.EXPERIMENTAL_PAYLOAD)) {
                startTime = campaignProto$ThickContent.j().k();
                endTime = campaignProto$ThickContent.j().h();
            } else {
                // A payload of neither kind has no window here and is dropped.
                return false;
            }
            long now = impressionFilter.clock.now();
            // Both bounds are exclusive: with start 100 and end 200, now 150 passes while 100 or
            // 200 is dropped.
            if (!(now > startTime && now < endTime)) {
                return false;
            }
        }
        return true;
    }
}
