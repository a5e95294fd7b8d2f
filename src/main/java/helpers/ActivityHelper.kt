package helpers

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.di.ActivityInjector
import fragments.FragmentLookup

/**
 * MainActivity's activity helpers: member injection (its Hilt base has injected it already) and
 * the screen its navigation host shows now.
 */
object ActivityHelper {
    fun inject(activity: Activity) = ActivityInjector.inject(activity)

    fun currentFragment(activity: FragmentActivity): Fragment? = FragmentLookup.currentFragment(activity)
}
