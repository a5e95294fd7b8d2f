// Stands in for Segment's AppsFlyer integration (com.segment.analytics.android.integrations:appsflyer is not served): a device-mode destination that forwards nothing, as no remote settings ever switch it on; holds the app's conversion listener
package com.segment.analytics.android.integrations.appsflyer;

import com.appsflyer.AppsFlyerConversionListener;
import com.segment.analytics.Analytics;
import com.segment.analytics.ValueMap;
import com.segment.analytics.integrations.Integration;

public final class AppsflyerIntegration extends Integration<Void> {
    /** The app's listener for AppsFlyer conversion data. */
    public static AppsFlyerConversionListener cld;

    public static final Integration.Factory FACTORY = new Integration.Factory() {
        @Override
        public Integration<?> create(ValueMap settings, Analytics analytics) {
            return new AppsflyerIntegration();
        }

        @Override
        public String key() {
            return "AppsFlyer";
        }
    };

    private AppsflyerIntegration() {
    }
}
