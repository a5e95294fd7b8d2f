package com.ralrotec.spine

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.di.AppComponent
import app.settings.PreferencesUrlStore
import com.ralrotec.App
import com.ralrotec.ui.registration.AccountScreenBindings
import com.ralrotec.app.data.prefs.PreferenceValue
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import server.StandInServer

/** What the spine's tests share: the app as started, pointed at the local server stand-in. */
object SpineTestSupport {
    val server: StandInServer by lazy { StandInServer.start(0, 0) }

    val app: App get() = RuntimeEnvironment.getApplication() as App

    val component: AppComponent get() = app.generatedComponent() as AppComponent

    /** The app reaches the backend only through its URL setting, and its flags through the flag source's: point them at the stand-in. */
    fun useLocalServer() {
        val preferences = app.preferencesManager
        val store = PreferencesUrlStore(preferences)
        store.setBaseUrl(server.baseUrl())
        store.setUserSocketUrl(server.userSocketUrl())
        preferences.put(server.pricingSocketUrl(), PreferenceValue.Unsecure.PricingEngineSocketUrl)
        System.setProperty(com.launchdarkly.sdk.android.LDClient.FLAG_SOURCE, server.baseUrl() + "sse/flags")
    }

    /** Signs a fresh verified user (holding [cash] dollars) in with [logIn]; gives the user's id on the server. */
    fun signIn(cash: String = "1000"): String {
        val email = "user${System.nanoTime()}@example.com"
        val id = server.backend.createVerifiedUser(email, "Passw0rd!", cash)
        logIn(email)
        return id
    }

    /**
     * Logs [email] (password "Passw0rd!") in through the log-in form's interactor, as the graph builds it: it stores
     * what the app's log-in stores (session, registration and verification state) and marks the user logged in.
     */
    fun logIn(email: String) {
        AccountScreenBindings.loginInteractor(component).signIn(email, "Passw0rd!", null).blockingAwait()
    }

    /** Runs the main looper (and lets background work finish) until [done] holds, for at most 20 s (slow CI machines). */
    fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        assertTrue("condition not reached in time", done())
    }

    /**
     * Measures and lays out the activity's window at a phone's size, so lists get rows and touches find views. A
     * layout pass that the looper runs meanwhile (asked for by work that came back) lays the window out at the host's
     * own display size, so the window is laid out again after the looper ran (the touch that follows relies on it), and
     * the looper then runs what that layout started (lists bind and load their rows).
     */
    fun layOut(activity: Activity, width: Int = 1080, height: Int = 1920) = layOut(activity.window.decorView, width, height)

    /** The same for the window whose root is [root], such as a dialog's. */
    fun layOut(root: View, width: Int = 1080, height: Int = 1920) {
        val lay = {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, width, height)
        }
        lay()
        shadowOf(Looper.getMainLooper()).idle()
        lay()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Taps [view] as a finger would: lays the window out, moves the clock past the click throttle and sends a
     * touch down and up at the view's centre through the window's root, so a hidden, covered or disabled control
     * does not take it. Fails when the view is not shown or has no size.
     */
    fun tap(view: View) {
        layOut(view.context.findActivity())
        assertTrue("not shown: $view", view.isShown && view.width > 0 && view.height > 0)
        touch(view, view.height / 2f)
    }

    /** A touch down and up across [view]'s middle, [dy] below its top: whatever lies there takes it, shown or not. */
    fun touch(view: View, dy: Float) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + dy
        val root = view.rootView
        val time = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the shown view whose text is [text] (a button, a row's label) inside [root]. */
    fun tapText(root: View, text: String) = tap(findText(root, text) ?: throw AssertionError("no view shows \"$text\""))

    /** The first shown view under [root] whose text equals [text], ignoring case. */
    fun findText(root: View, text: String): TextView? {
        if (root is TextView && root.isShown && root.text.toString().equals(text, ignoreCase = true)) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) findText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** The nav controller of the activity's nav host fragment [hostId]. */
    fun FragmentActivity.navController(hostId: Int): NavController =
        (supportFragmentManager.findFragmentById(hostId) as NavHostFragment).navController

    /** The fragment that the nav host [hostId] shows now. */
    fun FragmentActivity.shownFragment(hostId: Int): Fragment? =
        supportFragmentManager.findFragmentById(hostId)?.childFragmentManager?.primaryNavigationFragment
            ?: supportFragmentManager.findFragmentById(hostId)?.childFragmentManager?.fragments?.lastOrNull()

    /** Writes a PNG of the activity's window (run the test with @GraphicsMode(NATIVE) to see it drawn). */
    fun screenshot(activity: Activity, file: String) {
        layOut(activity)
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        java.io.File(file).apply { parentFile?.mkdirs() }.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun android.content.Context.findActivity(): Activity {
        var c = this
        while (c !is Activity) c = (c as android.content.ContextWrapper).baseContext
        return c
    }
}
