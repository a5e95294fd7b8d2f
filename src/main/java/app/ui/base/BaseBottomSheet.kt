/*
 * Forwards each lifecycle callback of a bottom-sheet dialog fragment to one shared
 * LifecycleDelegateComposite, always after the superclass has handled it. Subclasses register
 * delegates by overriding installPlugins, which runs once inside onCreate before the composite
 * receives onCreate, so delegates added there see that call and every later one. On recreation the
 * composite gets onCreate and then onRestoreInstanceState with the same bundle.
 */
package app.ui.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import lifecycle.delegates.DelegateRegistry
import lifecycle.delegates.LifecycleDelegateComposite

/********************************************************************************
 * Base BottomSheet for all screens.
 *
 * The plugin manager is used to help collect all the necessary functions outside the normal base
 * flow. Each lifecycle callback is forwarded to it.
 */
abstract class BaseBottomSheet : BottomSheetDialogFragment() {

    /** Plugin manager contains features that will be useful outside of the normal flow */
    val pluginManager = LifecycleDelegateComposite()

    override fun getContext(): Context? = super.getContext()

    /**
     * Empty by default; it is called only from onCreate, so delegates added anywhere else miss the
     * create and restore calls.
     */
    protected open fun installPlugins(plugins: DelegateRegistry) {}

    //#########################
    //region Lifecycle
    //########################

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Each forwarder calls super first, so delegates act on a fragment that has already
        // finished the framework step.
        super.onActivityResult(requestCode, resultCode, data)
        pluginManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before pluginManager.onCreate, or the newly added delegates would never
        // receive the create callback.
        installPlugins(pluginManager)
        pluginManager.onCreate(savedInstanceState)
        // A fresh creation passes null to onCreate alone; restore is forwarded only when saved
        // state exists.
        if (savedInstanceState != null) {
            pluginManager.onRestoreInstanceState(savedInstanceState)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        pluginManager.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        pluginManager.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        pluginManager.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        pluginManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        pluginManager.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        pluginManager.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        pluginManager.onStart()
    }

    override fun onStop() {
        super.onStop()
        pluginManager.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the view reaches the delegates; the saved state bundle is not passed on here.
        pluginManager.onViewCreated(view)
    }

    //#########################
    //endregion
    //########################
}
