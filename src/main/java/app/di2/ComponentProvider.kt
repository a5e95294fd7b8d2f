/*
 * Declares how callers obtain the AnalyticsModule2 component from an implementing provider.
 */
package app.di2

import app.analytics.AnalyticsModule2

/**
 * Dependencies provider.
 */
interface ComponentProvider {
    fun getComponent(): AnalyticsModule2
}
