package app.ui.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsModule2
import app.di2.ComponentProvider
import app.navigation.RouterFactory
import androidx.navigation.fragment.findNavController
import com.ralrotec.R
import com.ralrotec.ui.nav.BottomNavSelectionHandler
import com.ralrotec.ui.nav.VoyagerBottomNavigationView
import dagger.hilt.android.EntryPointAccessors
import lifecycle.delegates.DelegateRegistry
import lifecycle.delegates.LifecycleDelegateComposite

/********************************************************************************
 * Base fragment for all screens.
 *
 * The plugin manager is used to help collect all the necessary functions outside the normal base
 * flow. Each lifecycle callback is forwarded to it.
 */
abstract class BaseFragment : Fragment {

    /** Plugin manager contains features that will be useful outside of the normal flow */
    val pluginManager = LifecycleDelegateComposite()

    constructor() : super()

    constructor(contentRes: Int) : super(contentRes)

    /** The application component, looked up from the application context. */
    val component: AnalyticsModule2
        get() = EntryPointAccessors.fromApplication(requireContext().applicationContext, ComponentProvider::class.java).getComponent()

    /** The same component under the name the click dispatchers read it by (Java getAnalytics()). */
    open val analytics: AnalyticsModule2
        get() = component

    /** A view of this fragment's layout by id, under the name the Java view dispatchers call it by. */
    fun `_$_findCachedViewById`(id: Int): View? = view?.findViewById(id)

    override fun getContext(): Context? = super.getContext()

    /** Makes [tab] the root: the screens above the start close, and the tab is selected as a tap on it selects it. */
    fun switchRoot(tab: RouterFactory.CurrentAppTab) {
        findNavController().run { popBackStack(graph.startDestinationId, false) }
        activity?.findViewById<VoyagerBottomNavigationView>(R.id.bottom_navigation)?.let { BottomNavSelectionHandler(it).select(tab.menuId) }
    }

    protected open fun installPlugins(plugins: DelegateRegistry) {}

    //#########################
    //region Lifecycle
    //########################

    @CallSuper override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        pluginManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Plugins are installed before the composite's onCreate so every delegate receives onCreate; a
     * delegate added later misses it.
     */
    @CallSuper override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        installPlugins(pluginManager)
        pluginManager.onCreate(savedInstanceState)
        // Restore is forwarded only when there is saved state, and only after onCreate has reached
        // the delegates.
        if (savedInstanceState != null) {
            pluginManager.onRestoreInstanceState(savedInstanceState)
        }
    }

    @CallSuper override fun onDestroy() {
        super.onDestroy()
        pluginManager.onDestroy()
    }

    @CallSuper override fun onDestroyView() {
        super.onDestroyView()
        pluginManager.onDestroyView()
    }

    @CallSuper override fun onPause() {
        super.onPause()
        pluginManager.onPause()
    }

    @CallSuper override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        pluginManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    @CallSuper override fun onResume() {
        super.onResume()
        pluginManager.onResume()
    }

    @CallSuper override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        pluginManager.onSaveInstanceState(outState)
    }

    @CallSuper override fun onStart() {
        super.onStart()
        pluginManager.onStart()
    }

    @CallSuper override fun onStop() {
        super.onStop()
        pluginManager.onStop()
    }

    @CallSuper override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Delegates receive only the view here, not savedInstanceState.
        pluginManager.onViewCreated(view)
    }

    //#########################
    //endregion
    //########################
}
