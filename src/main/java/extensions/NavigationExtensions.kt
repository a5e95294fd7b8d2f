@file:JvmName("NavigationExtensions")

package extensions

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.navigation.NavAnimation
import com.ralrotec.navigation.Screen

/** The argument/extra key every screen travels under (MainActivity and the nav graphs read "screen"). */
const val SCREEN_KEY = "screen"

fun Bundle.putScreen(screen: Screen) {
    putSerializable(SCREEN_KEY, screen)
}

/** The activity behind a lifecycle owner: the activity itself, or a fragment's host. */
fun LifecycleOwner.getActivity(): Activity? = when (this) {
    is Activity -> this
    is Fragment -> activity
    else -> null
}

/**
 * Starts [destinationActivityClass] with [screen] as its "screen" extra. Closing the current
 * activity also clears the task, so the new activity is the only one left.
 */
fun Activity.navigate(
    screen: Screen,
    destinationActivityClass: Class<out Activity>,
    isCloseCurrentActivity: Boolean,
    transitionAnimation: NavAnimation?
) {
    val intent = Intent(this, destinationActivityClass).putExtra(SCREEN_KEY, screen)
    if (isCloseCurrentActivity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
    startActivity(intent)
    transitionAnimation?.let { overridePendingTransition(it.enterAnim, it.exitAnim) }
    if (isCloseCurrentActivity) {
        finish()
    }
}
