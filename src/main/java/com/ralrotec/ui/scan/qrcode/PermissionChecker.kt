/*
 * Watches an activity's lifecycle to ask for any missing runtime permissions on start, and to
 * report Granted on resume once all of them are held. The caller must assign permissions and
 * permissionCheckerState before the observer gets events, because both are lateinit and reading
 * them earlier throws. The activity is held weakly, so once it is collected no request is made and
 * hasAllPermissions returns false.
 */
package com.ralrotec.ui.scan.qrcode

import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.appcompat.app.AppCompatActivity
import java.lang.ref.WeakReference

/**
 * Allows to check permissions and request them when necessary.
 */
class PermissionChecker(
    val activityRef: WeakReference<AppCompatActivity>,
) : LifecycleEventObserver {

    /**
     * State of the permission.
     */
    sealed class PermissionState {
        /**
         * Permission was granted.
         */
        object Granted : PermissionState()

        /**
         * Permission was denied.
         */
        object Denied : PermissionState()
    }

    /**
     * This is the last state passed to the listener; it stays null until the first report, so the
     * first state always goes through.
     */
    private var currentState: PermissionState? = null
    lateinit var permissionCheckerState: (PermissionState) -> Unit
    lateinit var permissions: List<String>

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                if (!hasAllPermissions()) {
                    val activity = activityRef.get() ?: return
                    // Request permissions.
                    ActivityCompat.requestPermissions(
                        activity,
                        permissions.toTypedArray(),
                        PERMISSIONS_REQUEST_CODE
                    )
                }
            }
            Lifecycle.Event.ON_RESUME -> {
                // This runs on every resume, so a resume that follows the permission dialog picks
                // up new grants; only Granted is ever set inside this class.
                if (hasAllPermissions()) {
                    // Report the granted state once all permissions are held.
                    setState(PermissionState.Granted)
                }
            }
            else -> {
                // No-op.
            }
        }
    }

    fun hasAllPermissions(): Boolean {
        val activity = activityRef.get() ?: return false
        // An empty permissions list makes all() return true, so nothing is requested and Granted
        // is reported.
        return permissions.all { permission ->
            ContextCompat.checkSelfPermission(
                activity,
                permission
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    private companion object {
        const val PERMISSIONS_REQUEST_CODE = 1234
    }

    // Notifies the listener only when the state changes.
    fun setState(state: PermissionState) {
        if (state != currentState) {
            // The listener is called before the state is recorded, so if it throws, the same state
            // is reported again next time.
            permissionCheckerState.invoke(state)
            currentState = state
        }
    }
}
