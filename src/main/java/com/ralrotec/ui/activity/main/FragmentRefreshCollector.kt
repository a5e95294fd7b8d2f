/*
 * Resets the activity's current fragment on each true emission if it implements Resettable; false
 * emissions and other fragments are ignored.
 */
package com.ralrotec.ui.activity.main

import fragments.FragmentLookup
import kotlinx.coroutines.flow.FlowCollector
import ui.motion.Resettable

class FragmentRefreshCollector(private val activity: MainActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            (FragmentLookup.currentFragment(activity) as? Resettable)?.reset()
        }
    }
}
