/*
 * Supplies the hosting activity's default ViewModel factory when invoked, so a fragment can build
 * activity-scoped ViewModels lazily; requireActivity throws if the fragment is detached.
 */
package com.ralrotec.ui.dashboard.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment): Function0<ViewModelProvider.Factory> {

    override operator fun invoke(): ViewModelProvider.Factory {
        val defaultViewModelProviderFactory = this.fragment.requireActivity().defaultViewModelProviderFactory
        return defaultViewModelProviderFactory
    }

}
