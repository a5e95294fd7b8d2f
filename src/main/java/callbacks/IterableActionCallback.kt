package callbacks

import android.net.Uri
import com.ralrotec.App
import deeplinks.openDeepLink

/**
 * The messaging client's custom-action handler (AnalyticsModule sets it): a custom action named in a
 * push or in-app message opens the app's action deep link of that name.
 */
object IterableActionCallback {
    /** Opens exampleapp://action/[actionType]; false when there is no action to open. */
    fun handleIterableCustomAction(actionType: String?): Boolean {
        if (actionType.isNullOrEmpty()) return false
        App.context.openDeepLink(Uri.parse("exampleapp://action/$actionType"))
        return true
    }
}
