package app.analytics;

import java.util.Map;

public interface AnalyticsEvent {
    void logProperties(Map<String, String> properties);
    void logPropertiesAt(int pageId, Map<String, String> properties);

    /**
     * Track that element with element id was tapped at page with page id
     */
    void logTap();

    final class Defaults {
        /**
         * Bit 2 passes null properties; without it the given map is passed.
         */
        public static /* synthetic */ void logPropertiesAt$default(AnalyticsEvent analyticsEvent, int pageId, Map properties, int mask, Object ignored) {
            analyticsEvent.logPropertiesAt(pageId, (mask & 2) != 0 ? null : properties);
        }

        /**
         * Bit 1 passes null properties; without it the given map is passed.
         */
        public static /* synthetic */ void logProperties$default(AnalyticsEvent analyticsEvent, Map properties, int mask, Object ignored) {
            analyticsEvent.logProperties((mask & 1) != 0 ? null : properties);
        }
    }
}
