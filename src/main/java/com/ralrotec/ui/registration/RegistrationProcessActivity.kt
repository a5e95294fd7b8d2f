/*
 * Hosts the registration navigation graph and rebuilds it from the "screen" extra of each
 * launching intent. onCreate and most onNewIntent calls pass through setupNavGraph, so the
 * intent's Screen decides the start destination. An ObbeRioScreen.Verify intent arriving while
 * ObbeRioFragment is visible is handled in place through its presenter. Back, up and finish are
 * customised to defer to navigation first and to apply the pop animations passed in the intent.
 */
package com.ralrotec.ui.registration

import android.content.Intent
import android.os.Bundle
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import app.di.ActivityInjector
import app.registration.hilt.HiltActivityBase
import app.ui.AppUtils
import com.ralrotec.R
import com.ralrotec.navigation.Screen
import com.ralrotec.ui.registration.finish.ObbeRioFragment
import com.ralrotec.ui.registration.finish.ObbeRioScreen

class RegistrationProcessActivity : HiltActivityBase() {

    fun setupNavGraph(intent: Intent?) {
        // An extra under "screen" that is not a Screen becomes null, so the graph starts at the
        // email fragment.
        val serializable = intent?.extras?.get("screen")?.takeIf { it is Screen } as Screen?
        val args = Bundle().apply {
            putSerializable("screen", serializable)
        }
        val host = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        val navigationController = host.navController
        val navGraph = navigationController.navInflater.inflate(R.navigation.registration_process_graph)
        // The screen's titleResId is used as the destination id, so it must match a destination in
        // registration_process_graph.
        val startDestinationId = serializable?.titleResId ?: R.id.registrationEmailFragment

        // The start destination has to be set before setGraph, because setGraph navigates to it
        // immediately with args carrying the screen.
        navGraph.setStartDestination(startDestinationId)
        findNavController(R.id.nav_host_fragment).setGraph(navGraph, args)
    }

    override fun finish() {
        super.finish()
        val extras = intent
        if (extras != null) {
            // These keys carry the pop animations set for ActivityNavigator, with -1 meaning
            // absent. If only one is present, the other side gets 0, which means no animation.
            val popEnter = extras.getIntExtra("android-support-navigation:ActivityNavigator:popEnterAnim", -1)
            val popExit = extras.getIntExtra("android-support-navigation:ActivityNavigator:popExitAnim", -1)
            if (popEnter != -1 || popExit != -1) {
                overridePendingTransition(
                    if (popEnter != -1) popEnter else 0,
                    if (popExit != -1) popExit else 0
                )
            }
        }
    }

    override fun onBackPressed() {
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        // The system default back handling runs only when handleBackNavigation reports false.
        val handled = with(AppUtils) { this@RegistrationProcessActivity.handleBackNavigation(navHost!!) }
        if (!handled) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityInjector.inject(this)
        setContentView(R.layout.activity_registration_process)

        setupNavGraph(intent)
    }

    override fun onNewIntent(intent: Intent)
    {
        super.onNewIntent(intent)
        val screen = intent.extras?.get("screen")?.takeIf { it is Screen } as Screen?

        if(screen is ObbeRioScreen.Verify){
            // The last activity-level fragment is treated as the nav host, and its last child is
            // taken as the visible destination.
            val navHostFragment = supportFragmentManager.fragments.lastOrNull() as? NavHostFragment
            val registrationFragment = navHostFragment?.childFragmentManager?.fragments?.lastOrNull()

            // Verifying in the visible fragment keeps its state. Any other fragment causes the
            // graph to be rebuilt with Verify as the start screen.
            val handled = (registrationFragment as? ObbeRioFragment)?.let { frag ->
                frag.presenter.verifyEmail(screen.token)
                true
            } ?: false

            if (!handled) {
                setupNavGraph(intent)
            }

        } else {
            setupNavGraph(intent)
        }
    }

    override fun onSupportNavigateUp(): Boolean {

        val navController = findNavController(R.id.nav_host_fragment)
        val navigated = navController.navigateUp()

        // Order of fallbacks: navigateUp, then the default implementation, and the activity
        // finishes only when both fail.
        return if (navigated) navigated else super.onSupportNavigateUp().also { if(!it){ finish() } }
    }

}
