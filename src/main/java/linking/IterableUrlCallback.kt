package linking

import android.net.Uri
import com.ralrotec.App
import deeplinks.openDeepLink

/**
 * The messaging client's URL handler (AnalyticsModule sets it): a link in a push or in-app message
 * opens through the app's own deep-link handling.
 */
object IterableUrlCallback {
    /** Opens [uri] in the app; false when there is no link. */
    fun handleIterableURL(uri: Uri?): Boolean {
        if (uri == null) return false
        App.context.openDeepLink(uri)
        return true
    }
}
