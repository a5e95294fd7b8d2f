package com.ralrotec.ui.markets

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ralrotec.R
import com.ralrotec.app.data.prefs.PreferenceValue
import com.ralrotec.spine.SpineTestSupport
import com.ralrotec.spine.SpineTestSupport.awaitMain
import com.ralrotec.spine.SpineTestSupport.shownFragment
import com.ralrotec.ui.AuthActivity
import com.ralrotec.ui.activity.main.MainActivity
import com.ralrotec.ui.dashboard.ui.DashboardFragment
import com.ralrotec.ui.dashboard.ui.items
import com.ralrotec.ui.dashboard.ui.marketTable
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** What the markets' job tests share: the signed-in start as the launcher opens it, and finding rows. */
object MarketsTestSupport {

    /** The signed-in user's e-mail (the server stand-in's key for the user). */
    val email: String get() = SpineTestSupport.app.preferencesManager.get(PreferenceValue.Secure.Email)

    /** The main screen's controller from the last [startSignedIn]: the system's side of its life (stop, destroy). */
    lateinit var mainController: org.robolectric.android.controller.ActivityController<MainActivity>

    /** The launcher's controller from the last [startSignedIn]: it has finished, and the system may stop it. */
    lateinit var launcherController: org.robolectric.android.controller.ActivityController<AuthActivity>

    /**
     * Signs a fresh user in, lets [beforeStart] set up the user's server state, starts the launcher and follows it
     * into the main screen's markets tab.
     */
    fun startSignedIn(beforeStart: () -> Unit = {}): MainActivity {
        SpineTestSupport.useLocalServer()
        SpineTestSupport.signIn()
        beforeStart()
        launcherController = Robolectric.buildActivity(AuthActivity::class.java).setup()
        val auth = launcherController.get()
        awaitMain { shadowOf(auth).peekNextStartedActivity() != null }
        mainController = Robolectric.buildActivity(MainActivity::class.java, shadowOf(auth).nextStartedActivity)
        val main = mainController.setup().get()
        // What the manifest's screenOrientation gives on a device (the host does not apply it).
        main.requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        awaitMain { (main.shown() as? DashboardFragment)?.let { it.view != null && it.marketTable.items.isNotEmpty() } == true }
        return main
    }

    fun MainActivity.shown(): Fragment? = shownFragment(R.id.main_activity_nav_host_fragment)

    /** The main screen's fragments on top: the shown screen and the dialogs over it. */
    fun MainActivity.onTop(): List<Fragment> =
        supportFragmentManager.findFragmentById(R.id.main_activity_nav_host_fragment)!!.childFragmentManager.fragments

    /** Waits until the main screen shows a fragment (or dialog) of type [T] with its view, and returns it. */
    inline fun <reified T : Fragment> MainActivity.awaitShown(): T {
        awaitMain { (onTop().lastOrNull { it is T } as? T)?.let { it.view != null && it.isResumed } == true }
        return onTop().last { it is T } as T
    }

    /** The signed-in user as the server stand-in holds it (its fields are the stand-in's own). */
    /** Opens the trade screen's limit page by its tab and gives the page's view once it is resumed. */
    fun MainActivity.openLimitPage(trade: com.ralrotec.ui.currency.main.CurrencyFragment): View {
        SpineTestSupport.layOut(this)
        SpineTestSupport.tapText(trade.requireView(), trade.getString(R.string.currency_limit_title))
        val page = { trade.childFragmentManager.fragments.firstOrNull { it is com.ralrotec.ui.currency.limit.LimitFragment && it.isResumed } }
        awaitMain { page() != null }
        return page()!!.requireView()
    }

    /** Runs the frames a device draws for a second, so the pager's move to a page ends before the next touch. */
    fun MainActivity.settle() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val root = window.decorView
        root.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888)))
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** The signed-in user as the server stand-in holds it. */
    fun serverUser(): Any = SpineTestSupport.server.backend.let { backend ->
        backend.javaClass.getDeclaredMethod("userByEmail", String::class.java).apply { isAccessible = true }.invoke(backend, email)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> Any.field(name: String): T = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this) as T

    /** The server's balance of [symbol] for the signed-in user (zero if none). */
    fun serverBalance(symbol: String): java.math.BigDecimal =
        serverUser().field<Map<String, java.math.BigDecimal>>("balances")[symbol] ?: java.math.BigDecimal.ZERO

    /** The users that the server's user sockets are subscribed for (null: a socket with no subscription). */
    fun userSocketUsers(): List<String?> =
        SpineTestSupport.server.field<Iterable<Any>>("sockets").map { it.field<server.Backend.SocketState>("state") }.filter { it.channel == "user" }.map { it.field("userId") }

    /** The server's orders of the signed-in user, oldest first. */
    fun serverOrders(): List<Any> = serverUser().field("orders")

    /** The server's transfers of the signed-in user, oldest first. */
    fun serverTransfers(): List<Any> = serverUser().field("transfers")

    /** The server's card transactions of the signed-in user, newest first. */
    fun serverCardTransactions(): List<Any> = serverUser().field("cardTransactions")

    /** The quantity of [symbol] that the app's positions hold (what the user socket last told it). */
    fun appPosition(symbol: String): java.math.BigDecimal? = kotlinx.coroutines.runBlocking {
        (SpineTestSupport.component.positionsRepository().fetchPosition(symbol) as? app.auth.Result2.Success<*>)
            ?.let { (it.data as? com.ralrotec.data.network.data.PortfolioPosition)?.quantity }
    }

    /** Presses the back key on [dialog]'s window, as the device's back button does. */
    fun pressBack(dialog: androidx.fragment.app.DialogFragment) {
        val window = dialog.requireDialog().window!!.decorView
        window.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK))
        window.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK))
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** Drags the slide-to-confirm button's thumb from its start to the far end and lets go, as a finger would. */
    fun slide(bar: android.widget.SeekBar) {
        SpineTestSupport.layOut(bar.context.let { var c = it; while (c !is android.app.Activity) c = (c as android.content.ContextWrapper).baseContext; c })
        org.junit.Assert.assertTrue("not shown: $bar", bar.isShown && bar.isEnabled)
        val at = IntArray(2).also { bar.getLocationInWindow(it) }
        val y = at[1] + bar.height / 2f
        val startX = at[0] + bar.thumb.bounds.centerX().toFloat()
        val root = bar.rootView
        val time = android.os.SystemClock.uptimeMillis()
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, startX, y, 0))
        for (step in 1..10) {
            val x = startX + (at[0] + bar.width - startX) * step / 10f
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + step * 20L, android.view.MotionEvent.ACTION_MOVE, x, y, 0))
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 300, android.view.MotionEvent.ACTION_UP, at[0] + bar.width - 1f, y, 0))
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** Taps [view] at the point [x], [y] of its own area (a row's trade button sits at its left edge). */
    fun tapAt(view: View, x: Float, y: Float, layOut: Boolean = true) {
        if (layOut) SpineTestSupport.layOut(view.context.let { var c = it; while (c !is android.app.Activity) c = (c as android.content.ContextWrapper).baseContext; c })
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2))
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = android.os.SystemClock.uptimeMillis()
        view.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0))
        view.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, at[0] + x, at[1] + y, 0))
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** Drags a finger up across [view] (a scrolling screen moves its content up), [times] times. */
    fun swipeUp(view: View, times: Int = 1) = repeat(times) {
        SpineTestSupport.layOut(view.context.let { var c = it; while (c !is android.app.Activity) c = (c as android.content.ContextWrapper).baseContext; c })
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val from = at[1] + view.height * 0.9f
        val to = at[1] + view.height * 0.1f
        val time = android.os.SystemClock.uptimeMillis()
        val root = view.rootView
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, from, 0))
        for (step in 1..10) root.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + step * 10L, android.view.MotionEvent.ACTION_MOVE, x, from + (to - from) * step / 10f, 0))
        // The finger rests before it lifts, so the content stops where it was dragged (no fling).
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 400, android.view.MotionEvent.ACTION_MOVE, x, to, 0))
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 410, android.view.MotionEvent.ACTION_UP, x, to, 0))
        // The content settles over the next frames before the finger comes back.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
    }

    /** A toolbar's navigation (back) arrow. */
    fun backArrow(toolbar: androidx.appcompat.widget.Toolbar): View =
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }

    /** Taps [view] where it stands now, without laying the window out again (a scrolled screen keeps its place). */
    fun tapInPlace(view: View) = tapAt(view, view.width / 2f, view.height / 2f, layOut = false)

    /**
     * Opens a market table [row] by a finger's swipe to the right across its asset and taps its trade button in the
     * middle. Closed, the row shows its asset's sign at its start and no button (drawn past the row's start); open,
     * the button shows there with its word, the sign past it.
     */
    fun tapTradeButton(row: View) {
        SpineTestSupport.layOut(row.context.let { var c = it; while (c !is android.app.Activity) c = (c as android.content.ContextWrapper).baseContext; c })
        val button = row.findViewById<View>(R.id.swipeButton)
        val sign = row.findViewById<View>(R.id.assetSign)
        org.junit.Assert.assertTrue("closed row's trade button in view", button.right + button.translationX <= 0 && sign.isShown && sign.left < button.width)
        val at = IntArray(2).also { sign.getLocationInWindow(it) }
        val y = at[1] + sign.height / 2f
        val dx = 90 * row.resources.displayMetrics.density
        val time = android.os.SystemClock.uptimeMillis()
        row.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, at[0] + 1f, y, 0))
        for (step in 1..10) row.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + step * 20L, android.view.MotionEvent.ACTION_MOVE, at[0] + 1f + dx * step / 10, y, 0))
        row.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 250, android.view.MotionEvent.ACTION_UP, at[0] + 1f + dx, y, 0))
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        org.junit.Assert.assertTrue(button.isShown && button.background != null && button.left >= 0 && sign.left >= button.right &&
            row.findViewById<android.widget.TextView>(R.id.swipeLabel).text.isNotEmpty())
        tapAt(button, button.width / 2f, button.height / 2f)
    }

    /** Every shown label-and-value row under [screen] has its label. */
    fun assertLabelled(screen: View) = views(screen) { it is com.ralrotec.ui.details.ui.DoubleTextView }
        .forEach { org.junit.Assert.assertTrue(it.resources.getResourceEntryName(it.id), it.findViewById<android.widget.TextView>(R.id.labelTextView).text.isNotEmpty()) }

    /**
     * Fails when [view]'s [color] (a label's text colour unless given) contrasts less than 4.5:1 with the nearest opaque
     * colour drawn behind it.
     */
    fun assertReadable(view: View, color: Int = (view as android.widget.TextView).currentTextColor) {
        val behind = generateSequence(view) { it.parent as? View }.firstNotNullOf { under ->
            // A button's fill is its background tint in its present state.
            val tint = under.backgroundTintList?.takeIf { under.background != null }?.let { it.getColorForState(under.drawableState, it.defaultColor) }
            if (tint != null && tint ushr 24 == 0xFF) tint else when (val drawn = under.background) {
                is android.graphics.drawable.ColorDrawable -> drawn.color
                is android.graphics.drawable.GradientDrawable -> drawn.color?.defaultColor
                is com.google.android.material.shape.MaterialShapeDrawable -> drawn.fillColor?.defaultColor
                else -> null
            }?.takeIf { it ushr 24 == 0xFF }
        }
        val contrast = androidx.core.graphics.ColorUtils.calculateContrast(color, behind)
        val name = (view as? android.widget.TextView)?.text ?: view.resources.getResourceEntryName(view.id)
        org.junit.Assert.assertTrue("$name: #${Integer.toHexString(color)} on #${Integer.toHexString(behind)}, $contrast", contrast >= 4.5)
    }

    /** The shown views under [root] that [match]. */
    fun views(root: View, match: (View) -> Boolean): List<View> {
        val found = mutableListOf<View>()
        fun walk(v: View) {
            if (v.isShown && match(v)) found += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return found
    }
}
