// Kotlin callers' default-argument forms of the analytics Java interfaces (which hold no defaults): EventFactory.createEvent(pageId) with the back tap as element, AnalyticsEvent.logPropertiesAt(pageId) without properties, each through the interface's Defaults.
package app.analytics

fun EventFactory.createEvent(pageId: Int): TapEvent = EventFactory.Defaults.`createEvent$default`(this, pageId, 0, 2, null)

/** AnalyticsEvent.logPropertiesAt without properties, as Defaults.logPropertiesAt$default gives. */
fun AnalyticsEvent.logPropertiesAt(pageId: Int) = AnalyticsEvent.Defaults.`logPropertiesAt$default`(this, pageId, null, 2, null)
