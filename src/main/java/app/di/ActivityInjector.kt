package app.di

import android.app.Activity

/**
 * Member injection for activities that still call it by hand in onCreate. Their Hilt bases
 * (LockAwareHiltActivity, HiltActivityBase, QrCodeScannerActivityBase) already ask the activity
 * component to inject them (AppComponent's ActivityC), so nothing is left to do here.
 */
object ActivityInjector {
    @JvmStatic
    fun inject(@Suppress("UNUSED_PARAMETER") activity: Activity) = Unit
}
