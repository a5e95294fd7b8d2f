package backnavigation

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.ui.AppUtils

/**
 * Back press inside a navigation host: the top child screen handles it first (AppUtils.handleBackNavigation);
 * false when there is no host fragment, so the activity's own back handling runs.
 */
fun handleBackNavigation(activity: AppCompatActivity, navHost: Fragment?): Boolean =
    navHost != null && with(AppUtils) { activity.handleBackNavigation(navHost) }
