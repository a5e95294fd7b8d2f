// Kotlin callers' default-argument forms of the analytics Java interfaces (which hold no defaults), each through the interface's Defaults: EventFactory.createEvent(pageId), AnalyticsEvent.logPropertiesAt(pageId), AnalyticsModule2.trackTap(pageId[, eventName[, elementId]]).
package app.analytics

fun EventFactory.createEvent(pageId: Int): TapEvent = EventFactory.Defaults.`createEvent$default`(this, pageId, 0, 2, null)

/** AnalyticsEvent.logPropertiesAt without properties, as Defaults.logPropertiesAt$default gives. */
fun AnalyticsEvent.logPropertiesAt(pageId: Int) = AnalyticsEvent.Defaults.`logPropertiesAt$default`(this, pageId, null, 2, null)

/** AnalyticsModule2.trackTap with its trailing arguments left out, as Defaults.trackTap$default gives (no dimensions). */
fun AnalyticsModule2.trackTap(pageId: Int?, eventName: Int? = null, elementId: Int? = null) =
    AnalyticsModule2.Defaults.`trackTap$default`(this, pageId, eventName, elementId, null, (if (eventName == null) 2 else 0) or (if (elementId == null) 4 else 0), null)
