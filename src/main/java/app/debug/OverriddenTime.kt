package app.debug

/**
 * The time the QA settings page overrides the app's clock with, in epoch seconds; null while not overridden.
 */
var OVERRIDDEN_TIME: Long? = null
