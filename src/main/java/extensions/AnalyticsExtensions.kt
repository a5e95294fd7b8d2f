@file:JvmName("AnalyticsExtensions")

package extensions

import androidx.fragment.app.Fragment
import com.segment.analytics.Analytics

/** Uploads the analytics events queued so far (the app's Segment client, set up by AnalyticsModule). */
fun flushAnalytics(fragment: Fragment) {
    Analytics.with(fragment.requireContext()).flush()
}
