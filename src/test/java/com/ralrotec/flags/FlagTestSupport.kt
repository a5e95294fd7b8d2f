package com.ralrotec.flags

import android.app.Application
import com.ralrotec.App
import com.ralrotec.HostProcess
import com.ralrotec.app.data.prefs.PreferenceValue
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowActivityThread
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowLoadedApk
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.reflector.Reflector.reflector

/**
 * The app reads its feature flags when it starts for a user it remembers (App.onCreate identifies the stored user to
 * the flag client). Set the flags on the server stand-in, sign in (SpineTestSupport.signIn()), then start the app
 * again with [restartRemembering].
 */
object FlagTestSupport {
    /**
     * The app's next start on the same device for the signed-in user [id]: the user's id is stored, as the app does
     * once it has loaded the user's details; then a new process (the host's registries emptied) creates a new App on
     * the stored data and runs its onCreate.
     */
    fun restartRemembering(id: String): App {
        val old = RuntimeEnvironment.getApplication() as App
        old.preferencesManager.put(id, PreferenceValue.Secure.UserId)
        val base = (old as Application).baseContext
        HostProcess().onSetupApplicationState()
        val next = App()
        RuntimeEnvironment.application = next
        reflector(ShadowActivityThread.ActivityThreadReflector::class.java, RuntimeEnvironment.getActivityThread()).setInitialApplication(next)
        Shadow.extract<ShadowApplication>(next).callAttach(base)
        reflector(ShadowContextImpl.ContextImplReflector::class.java, base).setOuterContext(next)
        reflector(ShadowLoadedApk.LoadedApkReflector::class.java, ReflectionHelpers.getField<Any>(base, "mPackageInfo")).setApplication(next)
        next.onCreate()
        return next
    }
}
