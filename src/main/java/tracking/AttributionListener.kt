package tracking

import app.analytics.AnalyticsModule2
import com.appsflyer.AppsFlyerConversionListener
import timber.log.Timber

/**
 * Receives the install attribution the attribution SDK reports (AnalyticsModule hands it to the
 * Segment integration) and tracks it as an analytics event; failures are only logged.
 */
class AttributionListener(private val analytics: AnalyticsModule2) : AppsFlyerConversionListener {

    override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {
        analytics.trackEvent("Install Attributed", "attribution", data?.mapValues { it.value.toString() })
    }

    override fun onConversionDataFail(error: String?) {
        Timber.w("Attribution failed: %s", error)
    }

    override fun onAppOpenAttribution(data: MutableMap<String, String>?) {
        analytics.trackEvent("Deep Link Opened", "attribution", data)
    }

    override fun onAttributionFailure(error: String?) {
        Timber.w("App-open attribution failed: %s", error)
    }
}
