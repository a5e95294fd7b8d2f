package com.ralrotec

import android.content.Context
import android.content.IntentFilter
import android.content.res.Configuration

import androidx.lifecycle.LifecycleObserver

import app.di.BaseApplication

import app.biometric.TouchIdAvailability

import app.lock.AppForegroundTracker
import app.lock.ScreenOffLockReceiver

import com.appsflyer.AppsFlyerLib
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrotec.app.data.prefs.PreferenceValue
import com.ralrotec.app.data.prefs.PreferencesManager
import com.ralrotec.data.analytics.AnalyticsModule
import com.ralrotec.ui.appearance.DarkModeSetting

import app.ui.support.CrashLogger

import app.ui.click.DarkModeApplier

import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins

import javax.inject.Inject

import app.monitor.AppMonitor

import app.network.api.e_2

class App : BaseApplication(), LifecycleObserver {

    companion object {
        /**
         * Set in onCreate. Reading it before then throws UninitializedPropertyAccessException.
         */
        lateinit var context: Context

        /** The running application, null before onCreate (the messaging service and the in-app logger read it). */
        @JvmField
        var instance: Context? = null
    }

    @Inject
    lateinit var androidInjector: e_2
    @Inject
    lateinit var analyticsModule: AnalyticsModule
    @Inject
    lateinit var preferencesManager: PreferencesManager
    @Inject
    lateinit var shouldPromptForBiometricsUseCase: TouchIdAvailability
    @Inject
    lateinit var bootstrapChecker: AppForegroundTracker
    @Inject
    lateinit var crashReporter: CrashLogger
    @Inject
    lateinit var appMonitor: AppMonitor
    @Inject
    lateinit var darkModeUseCase: DarkModeApplier

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val displayMetrics = resources.displayMetrics
        displayMetrics.density
        val scaledDensity: Float = displayMetrics.scaledDensity
    }

    override fun onCreate() {
        super.onCreate()
        context = this
        instance = this
        startLibrariesWithoutProviders()

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        CrashLogger.CrashLoggerHolder.logger = crashReporter
        // Throwables passed to this consumer are discarded.
        RxJavaPlugins.setErrorHandler(Consumer<Throwable> { })
        appMonitor.onStarted()
        AppsFlyerLib.getInstance().start(this)

        // AppLocker is registered twice: once as a receiver for SCREEN_OFF and once for activity
        // lifecycle callbacks.
        val appLocker = ScreenOffLockReceiver(shouldPromptForBiometricsUseCase)
        val lockFilter = IntentFilter()
        lockFilter.addAction("android.intent.action.SCREEN_OFF")
        registerReceiver(appLocker, lockFilter)
        registerActivityLifecycleCallbacks(appLocker)

        registerActivityLifecycleCallbacks(bootstrapChecker)

        val tzdbPath = "org/threeten/bp/TZDB.dat"
        // Installs the time zone rules from the bundled TZDB file only once
        if (!hw.a_2.a.getAndSet(true)) {
            val zoneRulesInitializer = hw.b_2(this, tzdbPath)
            // Throws IllegalStateException if x50.a_2.a is already true or x50.a_2.b already holds
            // an initializer.
            if (x50.a_2.a.get()) {
                throw IllegalStateException("Already initialized")
            }
            if (!x50.a_2.b.compareAndSet(null, zoneRulesInitializer)) {
                throw IllegalStateException("Initializer was already set, possibly with a default during initialization")
            }
        }

        // Runs before the reads below, so they see migrated values.
        preferencesManager.performMigrationIfNeeded()

        val secureEmail = preferencesManager.get(PreferenceValue.Secure.Email)
        val secureUserId = preferencesManager.get(PreferenceValue.Secure.UserId)
        analyticsModule.performIdentifyFor(secureEmail, secureUserId, false)

        val darkModeSetting = DarkModeSetting.fromValue(
            preferencesManager.get(PreferenceValue.Unsecure.AppearancePreference)
        )
        // FOLLOW_SYSTEM skips applyDarkMode, leaving the default behavior.
        if (darkModeSetting != DarkModeSetting.FOLLOW_SYSTEM) {
            darkModeUseCase.applyDarkMode(darkModeSetting)
        }
    }

    /**
     * Firebase and ML Kit start from content providers in their library manifests. Where those did
     * not run (the library manifests are not merged into this build, and Robolectric starts no
     * providers), start them here: Firebase from the google-services values, ML Kit with the
     * registrars the scanner screens need. On a device both are already running and this does nothing.
     */
    private fun startLibrariesWithoutProviders() {
        if (com.google.firebase.FirebaseApp.getApps(this).isEmpty()) {
            com.google.firebase.FirebaseApp.initializeApp(this)
        }
        com.google.mlkit.common.sdkinternal.MlKitContext.initializeIfNeeded(
            this,
            listOf(
                com.google.mlkit.common.internal.CommonComponentRegistrar(),
                com.google.mlkit.vision.common.internal.VisionCommonRegistrar(),
                com.google.mlkit.vision.barcode.internal.BarcodeRegistrar(),
                com.google.mlkit.vision.text.internal.TextRegistrar()
            )
        )
    }
}
