// Stands in for Segment's Mixpanel integration (com.segment.analytics.android.integrations:mixpanel is not served): a device-mode destination that forwards nothing, as no remote settings ever switch it on
package com.segment.analytics.android.integrations.mixpanel;

import com.segment.analytics.Analytics;
import com.segment.analytics.ValueMap;
import com.segment.analytics.integrations.Integration;

public final class MixpanelIntegration extends Integration<Void> {
    public static final Integration.Factory FACTORY = new Integration.Factory() {
        @Override
        public Integration<?> create(ValueMap settings, Analytics analytics) {
            return new MixpanelIntegration();
        }

        @Override
        public String key() {
            return "Mixpanel";
        }
    };

    private MixpanelIntegration() {
    }
}
