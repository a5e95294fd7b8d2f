package com.ralrotec.ui.account

import android.content.Intent
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralrotec.R
import com.ralrotec.app.data.prefs.PreferenceValue
import com.ralrotec.data.network.data.otp.OtpStatus
import com.ralrotec.spine.SpineTestSupport
import com.ralrotec.ui.markets.MarketsTestSupport
import com.ralrotec.spine.SpineTestSupport.app
import com.ralrotec.spine.SpineTestSupport.awaitMain
import com.ralrotec.spine.SpineTestSupport.component
import com.ralrotec.spine.SpineTestSupport.findText
import com.ralrotec.spine.SpineTestSupport.navController
import com.ralrotec.spine.SpineTestSupport.server
import com.ralrotec.spine.SpineTestSupport.shownFragment
import com.ralrotec.spine.SpineTestSupport.tap
import com.ralrotec.spine.SpineTestSupport.tapText
import com.ralrotec.ui.AuthActivity
import com.ralrotec.ui.activity.main.MainActivity
import com.ralrotec.ui.lock.LockScreenActivity
import com.ralrotec.ui.nav.VoyagerBottomNavigationView
import com.ralrotec.ui.security.authenticator.setup.tips.SetupTipsDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import miravio.MiraVioStore
import server.Backend
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * The signed-in account jobs from the start, by the app's own taps, against the server stand-in: the profile tab
 * (the user, the loyalty level, the labelled rows), and from settings' security screen two-step verification by
 * SMS and by authenticator, and the biometric unlock switch that the lock screen follows.
 */
@RunWith(RobolectricTestRunner::class)
class SecurityAndProfileJobsTest {

    private lateinit var email: String

    @Before
    fun setUp() {
        SpineTestSupport.useLocalServer()
        SpineTestSupport.signIn()
        email = app.preferencesManager.get(PreferenceValue.Secure.Email)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun profileTab_showsTheUserTheLoyaltyLevelAndLabelledRows() {
        val main = AccountJobs.profile()
        assertEquals("Alex Morgan", main.screen().findViewById<TextView>(R.id.nameTextView).text.toString())
        // No VGX held: the loyalty row shows, the level badge doesn't.
        assertTrue(main.screen().findViewById<View>(R.id.vlpItemContainer).isShown)
        assertFalse(main.screen().findViewById<View>(R.id.loyaltyLevelBadge).isShown)
        for (row in listOf("Settings", "Bank accounts", "Transfer assets", "Recurring buys", "History", "Refer a friend",
                "Earn interest", "Loyalty program", "Promotions", "Blog", "Help", "Sign out")) {
            assertNotNull(row, findText(main.screen(), row))
        }
        SpineTestSupport.screenshot(main, "target/screens/profile.png")

        // 600 VGX arrive and settle: the profile shows the first level's badge, and the header opens the level.
        server.backend.receiveCrypto(email, "VGX", "600")
        repeat(2) { server.backend.tick() }
        val badge = { main.screen().findViewById<View>(R.id.loyaltyLevelBadge) }
        awaitMain { badge().isShown }
        assertEquals("BRONZE", badge().findViewById<TextView>(R.id.label).text.toString())
        SpineTestSupport.screenshot(main, "target/screens/profile-level.png")
        // The level-up greeting covers the profile until its Done closes it.
        tap(AccountJobs.greetingDone(main))
        awaitMain { ShadowSystemClock.advanceBy(Duration.ofMillis(100)); main.findViewById<View>(R.id.overlay_fragment_container).findViewById<View>(R.id.primaryButton) == null }
        tap(main.screen().findViewById(R.id.userBannerContainer))
        awaitMain { main.destination() == R.id.myLoyaltyLevelFragment }
    }

    @Test
    @Config(qualifiers = "w411dp-h731dp-xxhdpi")
    fun profileRows_openTheirScreenAndPage_andSignOutForgetsTheSession() {
        val main = AccountJobs.profile()
        tapText(main.screen(), "Refer a friend")
        awaitMain { main.destination() == R.id.referFriendFragment && main.screenOrNull() != null }
        // The server's referral link: copy puts it on the clipboard, the share button offers it in the chooser.
        val code = { main.screen().findViewById<TextView>(R.id.fragmentReferFriendReferralCode).text.toString() }
        awaitMain { code().isNotEmpty() }
        val link = server.baseUrl().trimEnd('/') + "/r/" + code()
        tap(main.screen().findViewById(R.id.fragmentReferFriendReferralCodeCopyBtn))
        val clip = app.getSystemService(android.content.ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        assertTrue(clip, clip.endsWith(" $link"))
        tap(main.screen().findViewById(R.id.fragmentReferFriendShareCustomBtn))
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(clip, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        // No messaging app on this device: the SMS button says so on the page.
        tap(main.screen().findViewById(R.id.fragmentReferFriendShareSmsBtn))
        awaitMain { findText(main.screen(), app.getString(R.string.error_no_sms_app_found)) != null }
        main.onBackPressedDispatcher.onBackPressed()
        awaitMain { main.destination() == R.id.profileFragment && findText(main.screen(), "Blog") != null }
        // At a phone's size the last rows lie below the bottom bar: a swipe up scrolls them above its top.
        val list = main.screen().findViewById<ScrollView>(R.id.profileScrollContainer)
        MarketsTestSupport.swipeUp(list)
        assertTrue(list.scrollY > 0)
        val top = { view: View -> IntArray(2).also { view.getLocationInWindow(it) }[1] }
        val signOut = findText(main.screen(), "Sign out")!!
        assertTrue(top(signOut) + signOut.height <= top(main.findViewById(R.id.bottom_navigation)))
        tapText(main.screen(), "Blog")
        assertEquals(app.getString(R.string.profile_node_blog_url), shadowOf(main).nextStartedActivity.dataString)

        val token = app.preferencesManager.get(PreferenceValue.Secure.Token)
        assertEquals(200, kycStatusCode(token))
        MiraVioStore.INSTANCE.markAcknowledged("BTC")
        tap(signOut)
        awaitMain { shadowOf(main).peekNextStartedActivity() != null }
        val restart = shadowOf(main).nextStartedActivity
        assertEquals(AuthActivity::class.java.name, restart.component?.className)
        // The device forgets the session, the server revoked its token, and the log-out listeners forgot the user's state.
        assertTrue(app.preferencesManager.get(PreferenceValue.Secure.Token).isNullOrEmpty())
        assertEquals(401, kycStatusCode(token))
        assertTrue(MiraVioStore.acknowledgedAssets.isEmpty())
        // The restart is signed out: the start stays on the splash with its log-in button.
        val auth = Robolectric.buildActivity(AuthActivity::class.java, restart).setup().get()
        awaitMain { auth.findViewById<View>(R.id.loginButton)?.isShown == true }
        assertEquals(R.id.splashFragment, auth.navController(R.id.nav_host_fragment).currentDestination?.id)
    }

    @Test
    fun smsTwoStep_aWrongCodeIsRefused_andTheServersCodeTurnsItOn() {
        val main = AccountJobs.security()
        tapText(main.screen(), "SMS")
        awaitMain { main.destination() == R.id.verificationCodeFragment && main.screenOrNull() != null }
        awaitMain { server.backend.lastCode("+15555550100") != null }

        main.enterCode("000000")
        awaitMain { main.shownError() != null }
        assertNull(loginType())

        main.enterCode(server.backend.lastCode("+15555550100")!!)
        // The security screen closed when the code screen opened: the app is back on settings.
        awaitMain { main.destination() == R.id.profileSettingsFragment }
        assertEquals(OtpStatus.Type.SMS, loginType())
        tapText(main.screen(), "Security")
        awaitMain { main.securityRow(0)?.findViewById<View>(R.id.item_security_type_selected_view)?.isEnabled == true }
        assertFalse(main.securityRow(1)!!.findViewById<View>(R.id.item_security_type_selected_view).isEnabled)
    }

    @Test
    fun authenticatorTwoStep_theSetUpSecretsCodeTurnsItOn_andContinueWaitsForTheSavedCodesBox() {
        val main = AccountJobs.security()
        tapText(main.screen(), "Authenticator app")
        awaitMain { main.destination() == R.id.setUpAuthenticatorFragment && main.screenOrNull() != null }

        // The tips sheet shows the asking header, its title, text and two buttons. Cancel setup leaves the set-up, which
        // had taken the security screen's place: settings show again.
        var sheet = main.openTipsSheet()
        assertTrue(sheet.findViewById<View>(R.id.layoutCoreDialogHeaderLine).isShown)
        assertTrue(sheet.findViewById<View>(R.id.layoutCoreDialogHeaderImage).isShown)
        for (words in listOf(R.string.setup_authenticator_tip_title, R.string.setup_authenticator_tip_description, R.string.cancel_setup)) {
            assertNotNull(findText(sheet, app.getString(words)))
        }
        tapText(sheet, "Cancel setup")
        awaitMain { main.destination() == R.id.profileSettingsFragment && main.screenOrNull() != null }
        assertNull(loginType())

        // Its primary button hands the set-up link, holding the secret, to the share chooser.
        tapText(main.screen(), "Security")
        main.awaitSecurityTypes()
        tapText(main.screen(), "Authenticator app")
        awaitMain { main.destination() == R.id.setUpAuthenticatorFragment && main.screenOrNull() != null }
        val secret = main.screen().findViewById<TextView>(R.id.fragmentSetUpAuthenticatorSecretKey).text.toString()
        sheet = main.openTipsSheet()
        tap(sheet.findViewById(R.id.layoutCoreDialogButtonPrimary))
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val link = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(link, link.startsWith("otpauth://") && link.contains("secret=$secret"))
        awaitMain { !sheet.isAttachedToWindow }
        assertTrue(secret.isNotEmpty())
        tap(main.screen().findViewById(R.id.fragmentSetUpAuthenticatorContinueBtn))

        awaitMain { main.destination() == R.id.verificationCodeFragment && main.screenOrNull() != null }
        main.enterCode(Backend.totp(secret, System.currentTimeMillis()))
        awaitMain { main.destination() == R.id.authenticatorSetUpSuccessFragment && main.screenOrNull() != null }
        assertEquals(secret, main.screen().findViewById<TextView>(R.id.fragmentAuthenticatorSetUpSuccessSecretKeyTextView).text.toString())
        assertTrue(main.screen().findViewById<TextView>(R.id.fragmentAuthenticatorSetUpSuccessCodesTextView).text.isNotEmpty())
        assertEquals(OtpStatus.Type.AUTHENTICATOR, loginType())

        // Continue before the box is checked stays on the codes.
        tap(main.screen().findViewById(R.id.fragmentAuthenticatorSetUpSuccessContinueBtn))
        assertEquals(R.id.authenticatorSetUpSuccessFragment, main.destination())
        tap(main.screen().findViewById(R.id.fragmentAuthenticatorSetUpSuccessTermsCheckBox))
        tap(main.screen().findViewById(R.id.fragmentAuthenticatorSetUpSuccessContinueBtn))
        awaitMain { main.destination() == R.id.profileSettingsFragment }
    }

    @Test
    fun biometricSwitch_isStoredOnlyAfterTheUserIsRecognised_andTheLockScreenFollowsIt() {
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(android.hardware.biometrics.BiometricManager::class.java))
            .setCanAuthenticate(true)
        val main = AccountJobs.security()
        val switch = { main.screen().findViewById<SwitchCompat>(R.id.fragmentProfileSecurityTouchOrFaceSwitch) }

        // The prompt is cancelled: nothing is stored and the switch goes back.
        tap(switch())
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(android.hardware.biometrics.BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled")
        awaitMain { !switch().isChecked }
        assertFalse(app.preferencesManager.get(PreferenceValue.Unsecure.TouchId))

        tap(switch())
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        awaitMain { app.preferencesManager.get(PreferenceValue.Unsecure.TouchId) }
        assertTrue(switch().isChecked)

        // The screen goes off: the next screen to come back asks for the lock.
        val auth = Robolectric.buildActivity(AuthActivity::class.java).setup()
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        awaitMain { true }
        auth.pause().resume()
        assertEquals(LockScreenActivity::class.java.name, shadowOf(auth.get()).nextStartedActivity?.component?.className)
    }
}

/** The server's answer to a signed call made with [token]. */
private fun kycStatusCode(token: String): Int = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder()
    .url(server.baseUrl() + "api/v1/user/kyc-status").header("Authorization", "Bearer $token").build()).execute().use { it.code }

/** The two-step type the server holds for the user's log-in, asked through the app's own repository. */
private fun loginType(): OtpStatus.Type? = component.securityRepository().otpStatus.blockingGet().loginType

/** Taps the set-up screen's "Set up in authenticator" and gives the tips sheet's view once it shows. */
private fun MainActivity.openTipsSheet(): View {
    tap(screen().findViewById(R.id.fragmentSetUpAuthenticatorSetUpInAuthenticator))
    val sheet = { shownFragment(R.id.main_activity_nav_host_fragment)?.childFragmentManager?.fragments
        ?.filterIsInstance<SetupTipsDialogFragment>()?.firstOrNull()?.view }
    awaitMain { sheet()?.isShown == true }
    return sheet()!!
}

/** Types [code] into the verification code screen and taps its Continue button. */
private fun MainActivity.enterCode(code: String) {
    screen().findViewById<TextView>(R.id.fragmentSecurityVerificationCodeInput).text = code
    tap(screen().findViewById(R.id.fragmentSecurityVerificationCodeContinueBtn))
}

/** The message of the error dialog the shown screen put up, if any. */
private fun MainActivity.shownError(): String? {
    val fragment = shownFragment(R.id.main_activity_nav_host_fragment) ?: return null
    val dialogs = fragment.childFragmentManager.fragments + supportFragmentManager.fragments
    return dialogs.filterIsInstance<androidx.fragment.app.DialogFragment>().firstNotNullOfOrNull {
        it.view?.findViewById<TextView>(R.id.layoutCoreDialogDescription)?.text?.toString()
    }
}
