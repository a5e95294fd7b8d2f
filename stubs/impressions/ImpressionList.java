// Stand-in for Firebase In-App Messaging's CampaignImpressionList message (FIAM is not served): the campaigns
// already seen. Built like the protobuf-lite message: newBuilder(), copyOnWrite() before touching instance, build().
package impressions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImpressionList {
    private final List<Impression> impressions = new ArrayList<>();

    public List<Impression> getImpressionsList() {
        return Collections.unmodifiableList(impressions);
    }

    public static void appendImpression(ImpressionList list, Impression impression) {
        list.impressions.add(impression);
    }

    public static Builder newBuilder() {
        return new Builder(new ImpressionList());
    }

    public static Builder newBuilder(ImpressionList prototype) {
        ImpressionList copy = new ImpressionList();
        copy.impressions.addAll(prototype.impressions);
        return new Builder(copy);
    }

    @Override
    public String toString() {
        return impressions.toString();
    }

    public static final class Builder {
        public ImpressionList instance;
        private boolean built;

        Builder(ImpressionList instance) {
            this.instance = instance;
        }

        /** Makes instance a private copy again once it has been handed out by build(). */
        public void copyOnWrite() {
            if (built) {
                ImpressionList copy = new ImpressionList();
                copy.impressions.addAll(instance.impressions);
                instance = copy;
                built = false;
            }
        }

        public ImpressionList build() {
            built = true;
            return instance;
        }
    }
}
