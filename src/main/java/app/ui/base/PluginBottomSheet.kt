package app.ui.base

import app.lifecycle.delegate.FragmentLifecycleDelegate
import lifecycle.delegates.DelegateRegistry
import lifecycle.delegates.LifecycleDelegateComposite

/********************************************************************************
 * Base BottomSheet that installs the fragment lifecycle delegate into its plugin manager.
 */
abstract class PluginBottomSheet : BaseBottomSheet() {

    /**
     * The registry must be a LifecycleDelegateComposite or the cast throws;
     * BaseBottomSheet.onCreate always passes its own pluginManager, so the delegate is added
     * before the composite's onCreate runs.
     */
    override fun installPlugins(plugins: DelegateRegistry) {
        (plugins as LifecycleDelegateComposite).delegates.add(FragmentLifecycleDelegate(this))
    }
}
