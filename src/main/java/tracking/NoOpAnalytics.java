package tracking;

import java.util.Map;

import app.analytics.AnalyticsEvent;

/**
 * The analytics of a screen that reports nothing: every call is ignored.
 */
public final class NoOpAnalytics implements AnalyticsEvent {
    @Override
    public void logProperties(Map<String, String> properties) {
    }

    @Override
    public void logPropertiesAt(int pageId, Map<String, String> properties) {
    }

    @Override
    public void logTap() {
    }
}
