package app.analytics;

import com.ralrotec.data.analytics.AnalyticsDimension;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface AnalyticsModule2 {

    String getUserId();
    void trackScreen(Integer pageId, Map<String, String> properties);
    void trackEvent(String eventCategory, String eventName, Map<String, String> properties);
    HashMap<String, String> getSuperProperties();
    void trackEventWithDimensions(String eventCategory, String eventName, Map<AnalyticsDimension, Object> dimensions);
    void trackDimensions(String action, String category, Map<AnalyticsDimension, Object> dimensions);
    String getSessionId();
    void trackValue(Integer eventCategory, Integer eventName, Map<AnalyticsDimension, ? extends Object> dimensions);
    Observable<String> getUserIdFlow();

    void onUserIdChanged(Function1<? super String, Unit> block);
    void trackCount(Integer eventName);
    void trackTap(Integer pageId, Integer eventName, Integer elementId, Map<AnalyticsDimension, ? extends Object> dimensions);

    /** The same tap event under the name the screens' listeners call. */
    default void logEvent(Integer pageId, Integer eventName, Integer elementId, Map<AnalyticsDimension, ? extends Object> dimensions) {
        trackTap(pageId, eventName, elementId, dimensions);
    }

    /** The same tap event under its shortened name (the presenters' milestone and slider events call it). */
    default void l(Integer pageId, Integer eventName, Integer elementId, Map<AnalyticsDimension, ? extends Object> dimensions) {
        trackTap(pageId, eventName, elementId, dimensions);
    }

    /** The same tap event under the name the back/close click listeners call (resource ids, not names). */
    default void trackEvent(Integer pageId, Integer eventName, Integer elementId, Map<AnalyticsDimension, ? extends Object> dimensions) {
        trackTap(pageId, eventName, elementId, dimensions);
    }

    /** The same tap event under the name the news page calls. */
    default void track(Integer pageId, Integer eventName, Integer elementId, Map<AnalyticsDimension, ? extends Object> dimensions) {
        trackTap(pageId, eventName, elementId, dimensions);
    }

    /** A screen view with the given properties (the onboarding pages' name for trackScreen). */
    default void trackScreenView(Integer pageId, Map<String, String> properties) {
        trackScreen(pageId, properties);
    }

    /** The properties every event carries, under the names the onboarding pages read them by. */
    default HashMap<String, String> currentSource() {
        return getSuperProperties();
    }

    default HashMap<String, String> screenSource() {
        return getSuperProperties();
    }

    /** The properties every event carries, under the name the onboarding result page reads them by. */
    default HashMap<String, String> getDefaultProperties() {
        return getSuperProperties();
    }

    /**
     * Sets the analytics user (the sign-in calls it with the stored e-mail). Only a known user id is passed on.
     */
    default void setUser(String userId, String email, String name) {
        if (userId != null) {
            setUserId(userId);
        }
    }

    /** The session id under the name the phone page reads it by. */
    default String getCurrentSessionId() {
        return getSessionId();
    }

    void trackAccountState(AccountState state);
    void reset();
    void setUserId(String userId);
    void trackWithIndex(Integer pageId, Integer index, Map<String, String> properties);

    final class Defaults {

        /**
         * Bit 2 clears eventName, bit 4 clears elementId and bit 8 clears dimensions.
         */
        public static /* synthetic */ void trackTap$default(AnalyticsModule2 analyticsModule, Integer pageId, Integer eventName, Integer elementId, Map dimensions, int mask, Object ignored) {
            if ((mask & 2) != 0) {
                eventName = null;
            }
            if ((mask & 4) != 0) {
                elementId = null;
            }
            if ((mask & 8) != 0) {
                dimensions = null;
            }
            analyticsModule.trackTap(pageId, eventName, elementId, dimensions);
        }

        /**
         * Bit 2 clears eventName and bit 4 clears properties.
         */
        public static /* synthetic */ void trackEvent$default(AnalyticsModule2 analyticsModule, String eventCategory, String eventName, Map properties, int mask, Object ignored) {
            if ((mask & 2) != 0) {
                eventName = null;
            }
            if ((mask & 4) != 0) {
                properties = null;
            }
            analyticsModule.trackEvent(eventCategory, eventName, properties);
        }

        /**
         * Bit 2 clears eventName and bit 4 clears dimensions.
         */
        public static /* synthetic */ void trackValue$default(AnalyticsModule2 analyticsModule, Integer eventCategory, Integer eventName, Map dimensions, int mask, Object ignored) {
            if ((mask & 2) != 0) {
                eventName = null;
            }
            if ((mask & 4) != 0) {
                dimensions = null;
            }
            analyticsModule.trackValue(eventCategory, eventName, (Map<AnalyticsDimension, ? extends Object>) dimensions);
        }
    }

    /**
     * The same defaults under the name the settings listeners call them by: mask bit 4 drops elementId and bit 8
     * the dimensions; the tap is then tracked.
     */
    final class DefaultImpls {
        public static /* synthetic */ void logEvent$default(AnalyticsModule2 analyticsModule, Integer pageId, Integer eventName, Integer elementId, Map dimensions, int mask, Object ignored) {
            analyticsModule.trackTap(pageId, eventName, (mask & 4) != 0 ? null : elementId, (mask & 8) != 0 ? null : (Map<AnalyticsDimension, ? extends Object>) dimensions);
        }

        public static /* synthetic */ void trackEvent$default(AnalyticsModule2 analyticsModule, Integer pageId, Integer eventName, Integer elementId, Map dimensions, int mask, Object ignored) {
            logEvent$default(analyticsModule, pageId, eventName, elementId, dimensions, mask, ignored);
        }
    }
}
