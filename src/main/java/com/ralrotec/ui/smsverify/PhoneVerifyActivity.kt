/*
 * Hosts the phone verification navigation graph and rebuilds it from the intent's "screen" extra
 * on a fresh start or whenever a new intent arrives. Back presses go first to the fragment on top.
 * Up navigation goes to the navigation controller.
 */
package com.ralrotec.ui.smsverify

import activitybase.BaseActivity
import android.content.Intent
import android.os.Bundle
import androidx.navigation.findNavController
import backnavigation.handleBackNavigation
import com.ralrotec.R
import com.ralrotec.navigation.Screen
import screenargs.putScreen
import systemui.SystemUi

class PhoneVerifyActivity : BaseActivity() {
    fun navigateToScreen(intent: Intent?) {
        val args = Bundle()
        // A missing extra, or an extra that isn't a Screen, gives null, and that null is still
        // passed to putScreen.
        val screen = intent?.extras?.get("screen") as? Screen
        args.putScreen(screen)
        // setGraph replaces the current graph, so a new intent drops the existing back stack and
        // restarts at the graph's start destination with the new arguments.
        findNavController(R.id.nav_host_fragment).setGraph(R.navigation.phone_verify, args)
    }

    override fun onBackPressed() {
        val currentFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment)

        // Let the fragment on top handle back navigation first.
        if (!handleBackNavigation(this, currentFragment)) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.static_anim_in, R.anim.modal_disappear)
        setContentView(R.layout.activity_phone_verify)
        SystemUi.setupWindow(this@PhoneVerifyActivity)
        // Skipped when restoring, so a recreated activity keeps the back stack the navigation host
        // restored instead of restarting the flow.
        if (savedInstanceState == null) {
            navigateToScreen(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        navigateToScreen(intent)
    }

    /**
     * navigateUp returns false when there is nothing to pop.
     */
    override fun onSupportNavigateUp(): Boolean =
        findNavController(R.id.nav_host_fragment).navigateUp()
}
