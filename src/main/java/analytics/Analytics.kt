package analytics

/*
 * The analytics types under the names the screens import; each is one existing class.
 */

/** Builds a screen's analytics event (page id, element id). */
typealias AnalyticsDelegateFactory = app.analytics.EventFactory

/** A screen's analytics event: properties, properties at an index, taps. */
typealias AnalyticsPropertiesEvent = app.analytics.AnalyticsEvent

/** The app's analytics module (screens, taps, events, identity). */
typealias AnalyticsModule = com.ralrotec.data.analytics.AnalyticsModule

/** Same module, under the name the debit registration screens use. */
typealias AnalyticsService = com.ralrotec.data.analytics.AnalyticsModule
