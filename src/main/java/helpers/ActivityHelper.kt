package helpers

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.di.ActivityInjector
import fragments.FragmentLookup
import systemui.SystemBars

/**
 * Activity helpers: MainActivity's member injection (its Hilt base has injected it already), the
 * screen its navigation host shows now, and a full-screen page's system bars.
 */
object ActivityHelper {
    fun inject(activity: Activity) = ActivityInjector.inject(activity)

    fun currentFragment(activity: FragmentActivity): Fragment? = FragmentLookup.currentFragment(activity)

    fun setup(activity: Activity) = SystemBars.setup(activity)
}
