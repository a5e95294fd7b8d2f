/*
 * Routes navigation events to Android navigation. Each event first passes through the interceptor,
 * and the returned event leads to one of these: a NavController destination, another activity, a
 * browser tab, the phone dialer, or a back-stack pop. In-graph moves pack the target Screen into a
 * Bundle for the NavController. Activity-based moves go through the activity of the current
 * lifecycle owner. An observer captures that owner on create and clears it on destroy, so those
 * moves do nothing outside that window. Subclasses supply the mapping from a screen to its
 * activity class and to its destination id.
 */
package com.ralrotec.navigation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import com.google.android.material.snackbar.Snackbar
import com.ralrotec.R
import com.ralrotec.ui.registration.RegistrationProcessActivity
import extensions.getActivity
import extensions.navigate
import extensions.putScreen
import app.navigation.NavAnimation
import app.navigation.NavigationEvent
import app.navigation.NavigationInterceptor
import app.navigation.Navigator
import app.navigation.ScreenLifecycleObserver
import timber.log.Timber

abstract class AndroidxNavigationRouter(
    private val navController: NavController,
    private val arguments: Bundle?,
    lifecycle: Lifecycle,
    private val actionResolver: NavigationInterceptor
) : Navigator {

    /**
     * Set by the observer below between onCreate and onDestroy and null otherwise, so starting
     * activities, finishing, opening URLs and dialing are skipped while it is null.
     */
    var lifecycleOwner: LifecycleOwner? = null

    init {
        lifecycle.addObserver(object : ScreenLifecycleObserver {

            override fun onCreate(owner: LifecycleOwner) {
                lifecycleOwner = owner
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // The observer removes itself so the lifecycle stops holding a reference to this
                // router once the screen is destroyed.
                lifecycle.removeObserver(this)
                lifecycleOwner = null
            }

        })
    }


    override fun handle(navigationEvent: NavigationEvent) {
        // The interceptor may replace the event, so the branch is chosen by the returned event,
        // not the original; the Phone2 branch opens the dialer with a tel: URI and does not place
        // the call.
        when (val navAction = actionResolver.intercept(navigationEvent)) {
            is NavigationEvent.Action -> navigateWithTransition(navAction.screen, navAction.action)
            is NavigationEvent.Flow -> navigateTo(navAction.screen, navAction.closeCurrent, null)
            is NavigationEvent.Back -> navController.popBackStack()
            is NavigationEvent.OpenUrl -> openExternalUrl(navAction.url)
            is NavigationEvent.ScreenNavigation -> open(navAction.screen)
            is NavigationEvent.Phone2 -> Intent(
                Intent.ACTION_DIAL,
                Uri.fromParts("tel", navAction.phoneNumber, null)
            ).also { intent ->
                lifecycleOwner?.getActivity()?.startActivity(intent)
            }
        }

    }

    /**
     * Maps a screen to the activity class that hosts it; used by navigateTo.
     */
    abstract fun getActivityClass(screen: Screen): Class<out Activity>
    /**
     * Maps a target screen, given the current one, to a NavController destination id; used by
     * open.
     */
    abstract fun getDestinationId(screen: Screen, currentScreen: Screen): Int


    override fun navigateTo(screen: Screen, closeCurrent: Boolean, transition: NavAnimation?) {

        // With no attached owner this is null, and the navigate call below is skipped without any
        // error.
        val activity = lifecycleOwner?.getActivity()
        val targetActivity = getActivityClass(screen)
        // Registration opens as a modal unless a transition is given
        val animationOrNull =
            if (transition == null && targetActivity == RegistrationProcessActivity::class.java) {
                NavAnimation.ModalTransition.INSTANCE
            } else {
                transition
            }

        activity?.navigate(
            screen = screen,
            destinationActivityClass = getActivityClass(screen),
            isCloseCurrentActivity = closeCurrent,
            transitionAnimation = animationOrNull
        )
    }

    override fun open(screen: Screen) {
        // A screen with a non-null iconResId is passed straight to navigateWithTransition as the
        // action id; only screens where it is null go through getDestinationId.
        screen.iconResId?.let { action ->
            navigateWithTransition(
                screen = screen,
                action = action
            )
        } ?: run {
            val savedState = Bundle()
            savedState.putScreen(screen)
            // The current screen is read from the Bundle the router was built with, under the key
            // "screen"; the !! on the next line throws a NullPointerException if it is missing or
            // not a Screen.
            val currentScreen = arguments?.get("screen") as? Screen
            val destinationId = getDestinationId(screen = screen, currentScreen = currentScreen!!)
            val destinationArguments = Bundle().also {
                it.putScreen(screen)
            }
            // NavController throws IllegalArgumentException when the destination cannot be reached
            // from the current one; that case is logged at debug level and navigation is skipped.
            try {
                navController.navigate(destinationId, destinationArguments)
            } catch (e: IllegalArgumentException) {
                Timber.d("Ignoring Navigation: ${e.localizedMessage}")
            }
        }
    }

    override fun openExternalUrl(url: String) {
        lifecycleOwner?.getActivity()?.let { ctx ->
            val uri = runCatching { Uri.parse(url) }.getOrNull() ?: return
            try {
                val customTabsIntent = CustomTabsIntent.Builder()
                    .setToolbarColor(ctx.getColor(R.color.royal_blue))
                    .setSecondaryToolbarColor(ctx.getColor(R.color.royal_blue))
                    .build()
                customTabsIntent.launchUrl(ctx, uri)
            } catch (ex: ActivityNotFoundException) {
                // No app can show the custom tab, so a long snackbar on the activity's content
                // view tells the user instead.
                val parentLayout = ctx.requireViewById<View>(android.R.id.content)
                Snackbar.make(
                    parentLayout,
                    parentLayout.resources.getText(R.string.no_internet_application_found),
                    Snackbar.LENGTH_LONG
                ).show()
            }
        }
    }

    override fun navigateWithTransition(screen: Screen, action: Int) {
        // Unlike open, this does not catch the exception, so an action id that is not valid here
        // throws out of NavController.
        navController.navigate(action, Bundle().also {
            it.putScreen(screen)
        })
    }

    override fun finish() {
        // Finishes the whole hosting activity, and does nothing when no owner is attached.
        lifecycleOwner?.getActivity()?.finish()
    }

    override fun goBack() {
        // Pops one back-stack entry, the same as handling a Back event.
        navController.popBackStack()
    }

}
