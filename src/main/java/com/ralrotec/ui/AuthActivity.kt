/*
 * Opens the app's auth flow or sends a deep link to another activity. On a fresh start it resolves
 * the launching intent's data into a navigation event. A screen navigation is handed to
 * MainNavigator, the screen's type then picks the activity to launch, and this activity closes.
 * Any other result shows a message built from the link and hosts the auth graph, starting at a
 * SplashScreen. After recreation only the layout is set, so the nav host restores its own state,
 * and back presses go through AppUtils first.
 */
package com.ralrotec.ui

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import app.analytics.AnalyticsModule2
import app.mainactivity.MainNavigator
import app.navigation.NavigationEvent
import app.navigation.NavigationFlow
import app.navigation.ScreenStateProvider
import app.ui.AppUtils
import com.ralrotec.R
import com.ralrotec.app.data.prefs.PreferencesManager
import com.ralrotec.ui.activity.main.MainActivity
import com.ralrotec.ui.registration.RegistrationProcessActivity
import com.ralrotec.ui.registration.change.ChangeEmailScreen
import com.ralrotec.ui.registration.email.RegistrationEmailScreen
import com.ralrotec.ui.registration.finish.ObbeRioScreen
import com.ralrotec.ui.smsverify.PhoneVerifyActivity
import com.ralrotec.ui.smsverify.phone.VerifyPhoneScreen
import com.ralrotec.ui.splash.SplashScreen
import extensions.navigate
import extensions.putScreen
import javax.inject.Inject
import ui.BaseAuthActivity

class AuthActivity : BaseAuthActivity() {

    @Inject
    lateinit var preferencesManager: PreferencesManager

    @Inject
    lateinit var analyticsModule: AnalyticsModule2

    @Inject
    lateinit var deepLinkResolver: ScreenStateProvider

    @Inject
    lateinit var deepLinkController: MainNavigator

    @Inject
    lateinit var registrationNavigator: NavigationFlow


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // With no intent or no data, Kotlin's nullable toString yields the text "null", and
            // that text is what the resolver receives.
            val deeplink = deepLinkResolver.getScreenState(intent?.data.toString())
            if (deeplink != null) {
                if (deeplink is NavigationEvent.ScreenNavigation) {
                    deepLinkController.navigate(deeplink)
                    val screen = deeplink.screen
                    // The screen's type picks the host activity: a ChangeEmailScreen link, for
                    // example, starts RegistrationProcessActivity, while any unlisted screen falls
                    // back to MainActivity.
                    val goToActivity: Class<out Activity> = when (screen) {
                        is SplashScreen -> AuthActivity::class.java
                        is MainScreen -> MainActivity::class.java
                        is VerifyPhoneScreen -> PhoneVerifyActivity::class.java
                        is RegistrationEmailScreen,
                        is ChangeEmailScreen,
                        is ObbeRioScreen -> {
                            RegistrationProcessActivity::class.java
                        }

                        else -> MainActivity::class.java
                    }
                    navigate(
                        screen = screen,
                        destinationActivityClass = goToActivity,
                        isCloseCurrentActivity = true,
                        transitionAnimation = null,
                    )
                } else {
                    // Both this branch and an unresolved link show the raw link text, then fall
                    // back to the auth graph.
                    deepLinkController.showMessage(intent?.data.toString())
                    openAuthGraph()
                }
            } else {
                deepLinkController.showMessage(intent?.data.toString())
                openAuthGraph()
            }
        } else {
            setContentView(R.layout.activity_auth)
        }

    }

    fun openAuthGraph() {
        // A missing extra, or one of any other type, gives null, so the graph starts from
        // SplashScreen(null).
        var screen = intent?.extras?.get("screen") as? SplashScreen
        if (screen == null) {
            screen = SplashScreen(null)
        }
        setContentView(R.layout.activity_auth)
        // The nav host's fragment has no view yet in onCreate, so its controller is taken from it directly.
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        val startArgs = Bundle().apply {
            putScreen(screen)
        }
        // The start destination receives the screen through these arguments.
        navController.setGraph(R.navigation.auth_graph, startArgs)
    }

    override fun onSupportNavigateUp(): Boolean = findNavController(R.id.nav_host_fragment).navigateUp()


    override fun onBackPressed() {
        val mainNavFragment: Fragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // Default back handling runs only when AppUtils reports the press unhandled; the !! above
        // needs the nav host fragment in the layout.
        if (!with(AppUtils) { handleBackNavigation(mainNavFragment) }) {
            super.onBackPressed()
        }
    }


}
