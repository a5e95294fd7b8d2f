package com.ralrotec.ui.account

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.ralrotec.R
import com.ralrotec.data.network.data.otp.OtpStatus
import com.ralrotec.spine.SpineTestSupport
import com.ralrotec.spine.SpineTestSupport.awaitMain
import com.ralrotec.spine.SpineTestSupport.component
import com.ralrotec.spine.SpineTestSupport.server
import com.ralrotec.ui.activity.main.MainActivity
import com.ralrotec.ui.nav.VoyagerBottomNavigationView
import com.ralrotec.ui.security.prompt.TwoStepVerificationPromptScreen
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The signed-in account jobs against the server stand-in: the profile tab shows the user the server
 * knows, and two-step verification by SMS is switched on with the code the server sent.
 */
@RunWith(RobolectricTestRunner::class)
class SecurityAndProfileJobsTest {

    private lateinit var main: MainActivity
    private lateinit var host: NavHostFragment

    @Before
    fun setUp() {
        SpineTestSupport.useLocalServer()
        SpineTestSupport.signIn()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        host = main.supportFragmentManager.findFragmentById(R.id.main_activity_nav_host_fragment) as NavHostFragment
    }

    private fun screen(): View? = host.childFragmentManager.primaryNavigationFragment?.view

    @Test
    fun profileTab_showsTheUsersName() {
        val tabs = main.findViewById<VoyagerBottomNavigationView>(R.id.bottom_navigation)
        tabs.navigationItems.first { it.id == R.id.account }.binding.rootLayout.performClick()

        val name = { screen()?.findViewById<TextView>(R.id.nameTextView)?.text?.toString().orEmpty() }
        awaitMain { name() == "Alex Morgan" }
        assertEquals("Alex Morgan", name())
    }

    @Test
    fun twoStepBySms_isOnAfterTheCodeTheServerSent() {
        val nav = host.navController
        nav.navigate(R.id.action_to_twoStepVerificationPromptFragment, bundleOf("screen" to TwoStepVerificationPromptScreen()))
        val types = { screen()?.findViewById<RecyclerView>(R.id.fragmentTwoStepVerificationPromptTypesRecycler) }
        awaitMain { types()?.findViewHolderForAdapterPosition(0) != null }
        types()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick() // SMS
        screen()!!.findViewById<View>(R.id.fragmentTwoStepVerificationPromptContinueBtn).performClick()

        awaitMain { nav.currentDestination?.id == R.id.verificationCodeFragment && screen() != null }
        awaitMain { server.backend.lastCode("+15555550100") != null }
        screen()!!.findViewById<TextView>(R.id.fragmentSecurityVerificationCodeInput).text = server.backend.lastCode("+15555550100")
        screen()!!.findViewById<View>(R.id.fragmentSecurityVerificationCodeContinueBtn).performClick()

        val loginType = { component.securityRepository().otpStatus.blockingGet().loginType }
        awaitMain { loginType() == OtpStatus.Type.SMS }
        assertEquals(OtpStatus.Type.SMS, loginType())
    }
}
