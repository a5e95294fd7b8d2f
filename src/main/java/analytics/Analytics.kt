package analytics

/*
 * The analytics types under the names the screens import; each is one existing class.
 */

/** Builds a screen's analytics event (page id, element id). */
typealias AnalyticsDelegateFactory = app.analytics.EventFactory

/** A screen's analytics event: properties, properties at an index, taps. */
typealias AnalyticsPropertiesEvent = app.analytics.AnalyticsEvent

/**
 * The app's analytics (screens, taps, events, account state): the interface every injector hands
 * out; com.ralrotec.data.analytics.AnalyticsModule implements it.
 */
typealias AnalyticsModule = app.analytics.AnalyticsModule2

/** Same interface, under the name the debit registration screens use. */
typealias AnalyticsService = app.analytics.AnalyticsModule2

/** A screen's tracking call at a tap: uploads the analytics events queued so far. */
fun androidx.fragment.app.Fragment.trackScreen() = extensions.flushAnalytics(this)
