/*
 * Drives the app's activities and fragments under Robolectric along its main user paths. These are
 * the splash buttons, a signed-in start to the main screen and its bottom tabs, the lock screen
 * after screen-off or a trip to the background, log-out from the lock screen, the maintenance and
 * update dialogs, an error dialog, the dark-mode choice and a deep link. setUp points the app at
 * the server before each test, and tests that change the server's maintenance or upgrade settings
 * put them back in a finally block. Steps wait through awaitMain on the condition they expect
 * before acting on it.
 */
package com.ralrotec.spine

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import app.lock.AppForegroundTracker
import app.lock.ScreenOffLockReceiver
import com.ralrotec.R
import com.ralrotec.app.data.prefs.PreferenceValue
import com.ralrotec.ui.AuthActivity
import com.ralrotec.ui.activity.main.MainActivity
import com.ralrotec.ui.appearance.AppearanceScreen
import com.ralrotec.ui.dialogs.error.DialogButton
import com.ralrotec.ui.dialogs.error.DialogScreen
import com.ralrotec.ui.dialogs.error.ErrorWarningDialogFragment
import com.ralrotec.ui.dialogs.error.MaintenanceModeDialogFragment
import com.ralrotec.ui.dialogs.error.UpdateAvailableDialogFragment
import com.ralrotec.ui.lock.LockScreenActivity
import com.ralrotec.ui.lock.LockScreenViewModel
import com.ralrotec.ui.nav.VoyagerBottomNavigationView
import com.ralrotec.ui.registration.RegistrationProcessActivity
import com.ralrotec.ui.splash.SplashFragment
import com.ralrotec.ui.utils.DialogType
import com.ralrotec.spine.SpineTestSupport.app
import com.ralrotec.spine.SpineTestSupport.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import miravio.MiraVioStore

/**
 * The spine's jobs from the program's start: splash, signed-in start with the tabs, the lock screen,
 * the dialogs, dark mode and deep links, through the app's own classes as the DI graph joins them.
 */
@RunWith(RobolectricTestRunner::class)
class SpineJobsTest {

    @Before
    fun setUp() {
        // Runs before any activity is built, so each screen's first requests already go to the
        // server that useLocalServer selects.
        SpineTestSupport.useLocalServer()
    }

    /** The night mode is process-wide in AppCompat: back to the default for the next test. */
    @After
    fun tearDown() {
        // The dark-mode test leaves MODE_NIGHT_YES set; without this reset the following tests
        // would build their activities in night mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    private fun authNav(activity: AuthActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    @Test
    fun start_showsSplashWithItsButtons_andEachOpensItsScreen() {
        // setup() runs create, start and resume and makes the activity visible, so the navigation
        // graph's first destination is already current.
        val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        val nav = authNav(activity)
        assertEquals(R.id.splashFragment, nav.currentDestination!!.id)
        val splash = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.first() as SplashFragment
        awaitMain { splash.requireView().findViewById<View>(R.id.loginButton).isVisible }

        splash.requireView().findViewById<View>(R.id.loginButton).performClick()
        awaitMain { nav.currentDestination?.id == R.id.loginFragment }

        // Back from login returns to the splash; the splash fragment is looked up again so the
        // next click goes to the view shown now.
        nav.popBackStack()
        awaitMain { nav.currentDestination?.id == R.id.splashFragment }
        val again = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.first() as SplashFragment
        again.requireView().findViewById<View>(R.id.signUpButton).performClick()
        // Sign-up starts another activity instead of moving the navigation graph, so the wait is
        // on a started intent; peek leaves it queued, and nextStartedActivity below takes it off.
        awaitMain { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(RegistrationProcessActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /**
     * A fixed phone size and density with native graphics give real measured sizes and window
     * positions to the tab layout checks below.
     */
    @Test
    @Config(qualifiers = "w411dp-h731dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun signedInStart_opensMain_andTheBottomNavigationSwitchesTabs() {
        // With a signed-in user, AuthActivity hands off to MainActivity instead of staying on the
        // splash, as the assertion below checks.
        SpineTestSupport.signIn()
        val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        awaitMain { shadowOf(auth).peekNextStartedActivity() != null }
        val intent = shadowOf(auth).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)

        // Built from the very intent AuthActivity sent, so whatever it carries reaches
        // MainActivity.
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val nav = (main.supportFragmentManager.findFragmentById(R.id.main_activity_nav_host_fragment) as NavHostFragment).navController
        awaitMain { nav.currentDestination?.id == R.id.dashboardFragment }

        val tabs = main.findViewById<VoyagerBottomNavigationView>(R.id.bottom_navigation)
        // The tabs spread over the bar: each label lies apart from the next, under its own icon, centred on it.
        SpineTestSupport.layOut(main)
        // Each view's left and top in window coordinates, read only after the layout above.
        val at = { v: View -> IntArray(2).also { v.getLocationInWindow(it) } }
        // For each pair of neighbouring tabs the left label must end strictly before the next one
        // starts: a label at x 10 and 80 wide ends at 90, so the next must start at 91 or more.
        tabs.navigationItems.zipWithNext { a, b -> assertTrue(at(a.binding.messageText)[0] + a.binding.messageText.width < at(b.binding.messageText)[0]) }
        for (item in tabs.navigationItems) {
            val (icon, label) = item.binding.animationView to item.binding.messageText
            // The icon's bottom must not pass its label's top.
            assertTrue(at(icon)[1] + icon.height <= at(label)[1])
            // Centres agree within 2 px: a label at x 100 and 60 wide has centre 130, an icon at x
            // 112 and 40 wide has centre 132, which still passes.
            assertEquals(at(label)[0] + label.width / 2f, at(icon)[0] + icon.width / 2f, 2f)
        }
        // Finds the tab by its menu id; first throws NoSuchElementException if no tab has that id.
        fun tap(tab: Int) = SpineTestSupport.tap(tabs.navigationItems.first { it.id == tab })
        tap(R.id.portfolio)
        awaitMain { nav.currentDestination?.id == R.id.portfolioFragment }
        tap(R.id.debit)
        // The card tab opens the screen for the card's state on the server (every one of them is a tab).
        awaitMain { nav.currentDestination?.id in main.bottomNavigationViewModel.debitDestinations }
        tap(R.id.account)
        awaitMain { nav.currentDestination?.id == R.id.profileFragment }
        assertTrue(main.bottomNavigationViewModel.bottomBarVisibleFlow.value)
        tap(R.id.market)
        awaitMain { nav.currentDestination?.id == R.id.dashboardFragment }
        // Market is the tab whose destination is the dashboard, so returning there selects it
        // again.
        assertEquals(R.id.market, main.bottomNavigationViewModel.selectedItemIdFlow.value)

        // A screen that is not a tab hides the bar.
        nav.navigate(R.id.action_appearanceFragment)
        awaitMain { nav.currentDestination?.id == R.id.appearanceFragment }
        assertFalse(main.bottomNavigationViewModel.bottomBarVisibleFlow.value)
    }

    @Test
    fun lock_screenOffLocksTheNextScreen_andUnlockingReturns() {
        // Biometric unlock switched on and available, as the locker checks.
        app.preferencesManager.put(true, PreferenceValue.Unsecure.TouchId)
        org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowBiometricManager>(
            app.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(true)
        val auth = Robolectric.buildActivity(AuthActivity::class.java).setup()
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        // The condition holds at once; the call is made for the main-thread work it lets run, so
        // the screen-off broadcast is handled before the pause.
        awaitMain { true }
        // Pause then resume stands for the screen coming back on; that resume starts the lock
        // screen, which the next assertion takes from the queue.
        auth.pause().resume()
        val lockIntent = shadowOf(auth.get()).nextStartedActivity
        assertEquals(LockScreenActivity::class.java.name, lockIntent.component!!.className)

        val lock = Robolectric.buildActivity(LockScreenActivity::class.java, lockIntent).setup().get()
        // Posting Close to the lock screen's view model finishes it; the wait ends once the
        // activity is finishing.
        lock.viewModel.postEvent(LockScreenViewModel.UiEvent.Close)
        awaitMain { lock.isFinishing }
    }

    @Test
    fun lock_leavingTheAppFromTheLockScreen_asksForOneUnlockOnly() {
        // Signed in so MainActivity can be built directly, without an intent.
        SpineTestSupport.signIn()
        app.preferencesManager.put(true, PreferenceValue.Unsecure.TouchId)
        org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowBiometricManager>(
            app.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The app goes to the background and comes back: the lock screen opens over the main screen.
        main.pause().stop()
        main.restart().resume()
        val lockIntent = shadowOf(main.get()).nextStartedActivity
        assertEquals(LockScreenActivity::class.java.name, lockIntent.component!!.className)
        // From here the calls follow the order Android uses when one activity opens over another:
        // the new one is created and started, the old one paused, the new one resumed, then the
        // old one stopped.
        val lock = Robolectric.buildActivity(LockScreenActivity::class.java, lockIntent).create().start()
        main.pause()
        lock.resume()
        main.stop()
        // Left from the lock screen and back, then unlocked: the main screen shows, with no second lock.
        lock.pause().stop()
        lock.restart().resume()
        awaitMain { true }
        // A successful biometric answer is the unlock; the lock screen then finishes.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        awaitMain { lock.get().isFinishing }
        // The closing order: the finishing lock pauses, main restarts and resumes, then the lock
        // stops.
        lock.pause()
        main.restart().resume()
        lock.stop()
        // Null means main's resume started no second lock screen.
        assertEquals(null, shadowOf(main.get()).nextStartedActivity)
    }

    @Test
    fun lock_logOutRevokesTheTokenOnTheServer_andOpensTheLogIn() {
        SpineTestSupport.signIn()
        val token = app.preferencesManager.get(PreferenceValue.Secure.Token)
        // A signed call built by hand, outside the app's clients, so it shows how the server
        // itself treats the token; it is sent again after log-out.
        val signedCall = okhttp3.Request.Builder().url(SpineTestSupport.server.baseUrl() + "api/v1/user/kyc-status")
            .header("Authorization", "Bearer $token").build()
        val status = { okhttp3.OkHttpClient().newCall(signedCall).execute().use { it.code } }
        // 200 before log-out and 401 after it: log-out ended the token on the server, not just on
        // the device.
        assertEquals(200, status())
        app.preferencesManager.put(true, PreferenceValue.Unsecure.TouchId)
        org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowBiometricManager>(
            app.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(true)
        // A stored acknowledgement that log-out must clear, checked at the end.
        MiraVioStore.INSTANCE.markAcknowledged("BTC")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        awaitMain { true }
        main.pause().resume()
        val lockIntent = shadowOf(main.get()).nextStartedActivity
        assertEquals(LockScreenActivity::class.java.name, lockIntent.component!!.className)
        val lock = Robolectric.buildActivity(LockScreenActivity::class.java, lockIntent).setup().get()
        val logOut = lock.findViewById<View>(R.id.fallbackButton)
        // Log out stays hidden while the biometric prompt is up.
        assertFalse(logOut.isShown)

        // The prompt is cancelled: Log out shows; it signs out on the server and tells the log-out listeners.
        awaitMain { true }
        // A user cancel, delivered as an error of the prompt, is what reveals Log out.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(android.hardware.biometrics.BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled")
        awaitMain { logOut.isShown }
        // Top to bottom: the title, its description, Unlock, then Log out.
        SpineTestSupport.layOut(lock)
        val top = { id: Int -> IntArray(2).also { lock.findViewById<View>(id).getLocationInWindow(it) }[1] }
        val order = listOf(R.id.lockedTextView, R.id.description, R.id.unlockButton, R.id.fallbackButton)
        // Each view's bottom must not pass the next one's top, pairwise down the list.
        assertTrue(order.zipWithNext().all { (a, b) -> top(a) + lock.findViewById<View>(a).height <= top(b) })
        SpineTestSupport.tap(logOut)
        awaitMain { shadowOf(lock).peekNextStartedActivity() != null }
        assertEquals(AuthActivity::class.java.name, shadowOf(lock).nextStartedActivity.component!!.className)
        assertTrue(app.preferencesManager.get(PreferenceValue.Secure.Token).isNullOrEmpty())
        assertEquals(401, status())
        assertTrue(MiraVioStore.acknowledgedAssets.isEmpty())
    }

    @Test
    fun maintenance_theForegroundCheckShowsTheServersMessage_andCancellingClosesTheApp() {
        // Maintenance stays on for this test only; finally switches it off even when an assertion
        // fails.
        SpineTestSupport.server.backend.setMaintenance(true)
        try {
            val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
            awaitMain { auth.supportFragmentManager.findFragmentByTag("MaintenanceDialogErrorPlugin.TAG")?.view != null }
            val dialog = auth.supportFragmentManager.findFragmentByTag("MaintenanceDialogErrorPlugin.TAG") as MaintenanceModeDialogFragment
            assertEquals("The service is down for maintenance",
                dialog.requireView().findViewById<android.widget.TextView>(R.id.descriptionText).text.toString())
            // onCancel is called directly on the shown dialog; cancelling finishes the whole
            // activity, not just the dialog.
            dialog.onCancel(dialog.requireDialog())
            assertTrue(auth.isFinishing)
        } finally {
            SpineTestSupport.server.backend.setMaintenance(false)
        }
    }

    @Test
    fun update_aRequiredOneStaysUpTillTheStore_aSuggestedOneCancelsToTheSignedInStart() {
        SpineTestSupport.signIn()
        // The second argument one above this build makes the update required; the suggested case
        // further down swaps the arguments.
        SpineTestSupport.server.backend.setUpgradeBuilds(0, AppForegroundTracker.BUILD + 1)
        try {
            // Required, in touch mode as under a finger and at a phone's width: a touch where the hidden Cancel lies
            // leaves the dialog up; one just inside the bottom edge of "Update now" opens the store.
            org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().setInTouchMode(true)
            val first = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
            val required = { first.supportFragmentManager.findFragmentByTag("TAG_UPDATE_AVAILABLE_DIALOG_FRAGMENT") as? UpdateAvailableDialogFragment }
            // A height above 0 means the dialog has been laid out, so positions can be read.
            awaitMain { (required()?.view?.height ?: 0) > 0 }
            val shown = required()!!.requireView().also { SpineTestSupport.layOut(it.rootView) }
            assertEquals("Update required", shown.findViewById<android.widget.TextView>(R.id.titleText).text.toString())
            // The message view is the Cancel slot, and it is invisible in a required update.
            val hidden = shown.findViewById<View>(R.id.messageText).also { assertEquals(View.INVISIBLE, it.visibility) }
            // A touch at mid-height of the invisible Cancel must leave the dialog added.
            SpineTestSupport.touch(hidden, hidden.height / 2f)
            assertTrue(required()?.isAdded == true)
            val updateNow = shown.findViewById<View>(R.id.updateNowButton)
            // 4 px above the bottom edge: for a button 48 px high the touch lands at y 44, still
            // inside it.
            SpineTestSupport.touch(updateNow, updateNow.height - 4f)
            awaitMain { shadowOf(first).peekNextStartedActivity() != null }
            // The store is opened through a market URI carrying this app's package name.
            assertEquals("market://details?id=${app.packageName}", shadowOf(first).nextStartedActivity.dataString)
            // Suggested: Cancel closes the dialog and the start goes on.
            SpineTestSupport.server.backend.setUpgradeBuilds(AppForegroundTracker.BUILD + 1, 0)
            val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
            // The suggested dialog is looked up in the splash fragment's child manager, while the
            // required one above was in the activity's own manager.
            val splash = auth.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.first()
            val dialog = { splash.childFragmentManager.findFragmentByTag("TAG_UPDATE_AVAILABLE_DIALOG_FRAGMENT") as? UpdateAvailableDialogFragment }
            awaitMain { dialog()?.view != null }
            val view = dialog()!!.requireView()
            assertEquals("Update available", view.findViewById<android.widget.TextView>(R.id.titleText).text.toString())
            val cancel = view.findViewById<android.widget.TextView>(R.id.messageText)
            // Here the same message view is visible and serves as Cancel, with the app's cancel
            // string.
            assertEquals(app.getString(R.string.cancel), cancel.text.toString())
            // Top to bottom: the title, its description, then the buttons.
            val top = { id: Int -> IntArray(2).also { view.findViewById<View>(id).getLocationInWindow(it) }[1] }
            val bottom = { id: Int -> top(id) + view.findViewById<View>(id).height }
            // Title above subtitle, and subtitle above whichever of the two buttons is higher, by
            // minOf of their tops.
            assertTrue(bottom(R.id.titleText) <= top(R.id.subtitleText) && bottom(R.id.subtitleText) <= minOf(top(R.id.updateNowButton), top(R.id.messageText)))
            SpineTestSupport.tap(cancel)
            // Both conditions together: the dialog is gone and the start went on to another
            // activity.
            awaitMain { dialog() == null && shadowOf(auth).peekNextStartedActivity() != null }
            assertEquals(MainActivity::class.java.name, shadowOf(auth).nextStartedActivity.component!!.className)
        } finally {
            // Resets both builds to 0 whether or not the test passed.
            SpineTestSupport.server.backend.setUpgradeBuilds(0, 0)
        }
    }

    @Test
    fun update_aBuildAtTheServersMinimums_startsWithoutAnUpdateDialog() {
        SpineTestSupport.signIn()
        // Equal to this build on both counts: a build at the minimums needs no update.
        SpineTestSupport.server.backend.setUpgradeBuilds(AppForegroundTracker.BUILD, AppForegroundTracker.BUILD)
        try {
            val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
            awaitMain { shadowOf(auth).peekNextStartedActivity() != null }
            assertEquals(MainActivity::class.java.name, shadowOf(auth).nextStartedActivity.component!!.className)
            assertTrue(auth.supportFragmentManager.findFragmentByTag("TAG_UPDATE_AVAILABLE_DIALOG_FRAGMENT") == null)
        } finally {
            SpineTestSupport.server.backend.setUpgradeBuilds(0, 0)
        }
    }

    @Test
    fun errorWarningDialog_showsItsMessage_andDismissCloses() {
        // Any activity hosts the dialog; AuthActivity needs no signed-in session.
        val main = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        val dialog = ErrorWarningDialogFragment().apply {
            arguments = android.os.Bundle().apply {
                // The dialog reads its text and buttons from the serialized screen under the key
                // "screen".
                putSerializable("screen", DialogScreen("Something went wrong", DialogType.ERROR, dismissButton = DialogButton.DismissButton("Got it")))
            }
        }
        dialog.show(main.supportFragmentManager, "dialog")
        awaitMain { dialog.view != null }
        assertEquals("Something went wrong", dialog.requireView().findViewById<android.widget.TextView>(R.id.layoutCoreDialogDescription).text.toString())
        dialog.requireView().findViewById<View>(R.id.layoutCoreDialogButtonPrimary).performClick()
        awaitMain { !dialog.isAdded }
    }

    @Test
    fun darkMode_chosenOnTheAppearanceScreen_isStoredAndApplied() {
        SpineTestSupport.signIn()
        // Opening MainActivity with AppearanceScreen under "screen" takes it straight to the
        // appearance destination.
        val intent = Intent(app, MainActivity::class.java).putExtra("screen", AppearanceScreen)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.main_activity_nav_host_fragment) as NavHostFragment
        // Waits for both the destination and the fragment's view, since the click needs the view.
        awaitMain { host.navController.currentDestination?.id == R.id.appearanceFragment && host.childFragmentManager.fragments.lastOrNull()?.view != null }
        // The second option is the dark one: the preference below turns "DARK".
        host.childFragmentManager.fragments.last().requireView().findViewById<View>(R.id.secondOption).performClick()
        awaitMain { app.preferencesManager.get(PreferenceValue.Unsecure.AppearancePreference) == "DARK" }
        // The choice is also applied process-wide through AppCompat's default night mode, which
        // tearDown resets.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun deepLink_opensItsScreen() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("voyager://action?event=view_settings_appearance"))
        val auth = Robolectric.buildActivity(AuthActivity::class.java, intent).setup().get()
        // Read without waiting: the hand-off to MainActivity already happened during setup().
        val next = shadowOf(auth).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // The link becomes the same screen extra that the dark-mode test passes by hand.
        assertEquals(AppearanceScreen, next.getSerializableExtra("screen"))
    }
}
