@file:JvmName("FragmentAnalytics")

package extensions

import androidx.fragment.app.Fragment

// The money screens call these before leaving a screen or at a tap: each uploads the analytics
// events queued so far, as flushAnalytics does.
fun Fragment.analytics() = flushAnalytics(this)
fun Fragment.logClick() = flushAnalytics(this)
fun Fragment.logPageView() = flushAnalytics(this)
fun Fragment.logScreenView() = flushAnalytics(this)
fun Fragment.trackClick() = flushAnalytics(this)
fun Fragment.trackFragmentView() = flushAnalytics(this)
fun Fragment.trackTap() = flushAnalytics(this)
fun debitAccAprovedButtonClick(fragment: Fragment) = flushAnalytics(fragment)
