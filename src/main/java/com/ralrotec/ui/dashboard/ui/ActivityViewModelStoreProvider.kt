/*
 * Returns the hosting activity's ViewModelStore when invoked, letting a fragment share
 * activity-scoped ViewModels; requireActivity throws if the fragment is detached.
 */
package com.ralrotec.ui.dashboard.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment): Function0<ViewModelStore>{

    override operator fun invoke(): ViewModelStore{
        val viewModelStore = this.fragment.requireActivity().viewModelStore
        return viewModelStore
    }

}
