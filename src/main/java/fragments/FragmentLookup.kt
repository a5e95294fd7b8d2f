package fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Finds the screen an activity shows now: the top fragment of its navigation host. */
object FragmentLookup {
    @JvmStatic
    fun currentFragment(activity: FragmentActivity): Fragment? =
        activity.supportFragmentManager.primaryNavigationFragment
            ?.childFragmentManager
            ?.primaryNavigationFragment
            ?: activity.supportFragmentManager.primaryNavigationFragment
                ?.childFragmentManager
                ?.fragments
                ?.lastOrNull()
}

/** The screen the activity's navigation host shows now. */
fun FragmentActivity.findPrimaryNavigationFragment(): Fragment? = FragmentLookup.currentFragment(this)
