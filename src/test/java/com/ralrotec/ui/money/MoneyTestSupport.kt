package com.ralrotec.ui.money

import android.app.AlertDialog
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.ralrotec.R
import com.ralrotec.app.data.prefs.PreferenceValue
import com.ralrotec.spine.SpineTestSupport
import com.ralrotec.spine.SpineTestSupport.awaitMain
import com.ralrotec.spine.SpineTestSupport.navController
import com.ralrotec.spine.SpineTestSupport.shownFragment
import com.ralrotec.spine.SpineTestSupport.tap
import com.ralrotec.ui.activity.main.MainActivity
import com.ralrotec.ui.nav.VoyagerBottomNavigationView
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** The money jobs' steps as a user takes them: tabs, rows, the bank-link dialog, a slide, a new screen's activity. */
object MoneyTestSupport {
    const val HOST = R.id.main_activity_nav_host_fragment

    /** A fresh signed-in user ($1000) on the main screen; returns the activity. */
    fun signedInMain(): MainActivity {
        SpineTestSupport.useLocalServer()
        SpineTestSupport.signIn()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    val email: String get() = SpineTestSupport.app.preferencesManager.get(PreferenceValue.Secure.Email)

    fun MainActivity.tab(id: Int) =
        tap(findViewById<VoyagerBottomNavigationView>(R.id.bottom_navigation).navigationItems.first { it.id == id }.binding.rootLayout)

    /** Waits until the shown screen is [type] (a screen without a view of its own, such as bank linking). */
    fun <T> MainActivity.awaitScreen(type: Class<T>) = awaitMain { type.isInstance(shownFragment(HOST)) }

    /** Waits for the nav destination [id] (dialogs included). */
    fun MainActivity.awaitDestination(id: Int) {
        val nav = navController(HOST)
        try {
            awaitMain { nav.currentDestination?.id == id }
        } catch (e: AssertionError) {
            throw AssertionError("at " + nav.currentDestination?.id?.let { resources.getResourceEntryName(it) } + ", not " + resources.getResourceEntryName(id))
        }
    }

    /** The shown screen's view once it is [type]. */
    fun <T> MainActivity.screen(type: Class<T>): View {
        awaitMain { type.isInstance(shownFragment(HOST)) && shownFragment(HOST)?.view != null }
        return shownFragment(HOST)!!.requireView()
    }

    /** Taps the view [id] once it is enabled: as a user waits for a control that a load enables (profile's Transfer funds). */
    fun MainActivity.tapId(id: Int) {
        awaitMain { window.decorView.findViewById<View>(id)?.isEnabled == true }
        tap(window.decorView.findViewById(id))
    }

    /** A screen opened in a new main activity (the app's navigateTo starts one): the activity the system would show. */
    fun MainActivity.followStarted(): MainActivity {
        val intent = shadowOf(this).nextStartedActivity
        assertNotNull("no activity started", intent)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** The back key on the shown dialog destination (its window has the focus). */
    fun MainActivity.backOnDialog() {
        val dialog = supportFragmentManager.findFragmentById(HOST)!!.childFragmentManager.fragments.last() as androidx.fragment.app.DialogFragment
        dialog.requireDialog().onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps [id] in the shown dialog destination, its window laid out first. */
    fun MainActivity.tapInDialog(id: Int) {
        val dialog = supportFragmentManager.findFragmentById(HOST)!!.childFragmentManager.fragments.last() as androidx.fragment.app.DialogFragment
        val button = dialog.requireView().findViewById<View>(id)
        val root = button.rootView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        tap(button)
    }

    /** The message of the error dialog the shown screen opened (its own child dialog), read while it shows. */
    fun MainActivity.takeScreenMessage(): String {
        lateinit var dialog: androidx.fragment.app.DialogFragment
        awaitMain {
            val found = shownFragment(HOST)?.childFragmentManager?.fragments?.lastOrNull { it is androidx.fragment.app.DialogFragment && it.view != null }
            if (found != null) dialog = found as androidx.fragment.app.DialogFragment
            found != null
        }
        return dialog.requireView().text(R.id.layoutCoreDialogDescription)
    }

    /** Taps the row showing [text] in the select dialog the shown screen opened (its own child dialog). */
    fun MainActivity.tapScreenDialogRow(text: String) {
        lateinit var root: View
        awaitMain {
            val dialog = shownFragment(HOST)?.childFragmentManager?.fragments?.lastOrNull { it is androidx.fragment.app.DialogFragment && it.view != null }
            if (dialog != null) root = dialog.requireView().rootView
            dialog != null
        }
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        tap(SpineTestSupport.findText(root, text) ?: throw AssertionError("no dialog row \"$text\""))
    }

    /** Closes the screen's own message dialog with the back key. */
    fun MainActivity.closeScreenMessage() {
        val dialog = shownFragment(HOST)!!.childFragmentManager.fragments.last { it is androidx.fragment.app.DialogFragment } as androidx.fragment.app.DialogFragment
        dialog.requireDialog().onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps a row of the shown list dialog (the bank-link stand-in's banks) and lets the list's click run. */
    fun tapDialogRow(text: String) {
        awaitMain { (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?)?.isShowing == true }
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        val root = dialog.window!!.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST))
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        tap(SpineTestSupport.findText(root, text) ?: throw AssertionError("no dialog row \"$text\""))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /** Drags the slide button's thumb from its start to its end, as a finger would. */
    fun MainActivity.slide(bar: SeekBar) {
        awaitMain { SpineTestSupport.layOut(this); bar.isShown && !bar.thumb.bounds.isEmpty }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        val at = IntArray(2).also { bar.getLocationInWindow(it) }
        // The slide button takes a gesture that starts on its thumb (bounds in the view's own coordinates).
        val thumb = bar.thumb.bounds
        val y = at[1] + thumb.exactCenterY()
        var x = at[0] + thumb.exactCenterX()
        val t = SystemClock.uptimeMillis()
        val root = bar.rootView
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        for (i in 1..10) {
            x = at[0] + bar.width * i / 10f
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y, 0))
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The scanner's back camera looks at a QR code of [text] on white paper: the camera (Robolectric's) gets its
     * preview surface, and its preview callback a frame (NV21, the sensor's size) showing the code in the viewfinder.
     */
    fun showQrCode(scanner: android.app.Activity, text: String) {
        val view = scanner.findViewById<me.dm7.barcodescanner.zxing.ZXingScannerView>(R.id.activityScanQrCodeScannerView)
        lateinit var preview: me.dm7.barcodescanner.core.CameraPreview
        awaitMain {
            SpineTestSupport.layOut(scanner)
            val found = (0 until view.childCount).map { view.getChildAt(it) }.filterIsInstance<me.dm7.barcodescanner.core.CameraPreview>().firstOrNull()
            if (found != null) preview = found
            found != null
        }
        val holder = shadowOf(preview).fakeSurfaceHolder
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
        // The host's surface holder has no surface, so the preview starts as a ready surface's change would start it.
        preview.showCameraPreview()
        val camera = (org.robolectric.util.ReflectionHelpers.getField<Any>(preview, "mCameraWrapper") as me.dm7.barcodescanner.core.CameraWrapper).mCamera
        awaitMain { shadowOf(camera).isPreviewing }
        val size = camera.parameters.previewSize
        // The user holds the code inside the scanner's viewfinder square.
        val finder = view.getFramingRectInPreview(size.width, size.height)
        val side = minOf(finder.width(), finder.height())
        val code = com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, side, side)
        val frame = ByteArray(size.width * size.height * 3 / 2) { 128.toByte() }
        val left = finder.centerX() - side / 2
        val top = finder.centerY() - side / 2
        for (y in 0 until size.height) for (x in 0 until size.width) {
            val inCode = x - left in 0 until side && y - top in 0 until side && code.get(x - left, y - top)
            frame[y * size.width + x] = if (inCode) 0 else 255.toByte()
        }
        shadowOf(camera).invokePreviewCallback(frame)
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()
}
