package com.ralrotec.ui.portfolio.ui

import androidx.fragment.app.Fragment

/**
 * Supplies the [Fragment] itself as the default owner for the `by viewModels()` delegate.
 */
class ViewModelsDefaultFragmentProducer(private val thisViewModels: Fragment) : () -> Any {
    /**
     * The fragment itself is the owner, so view models are scoped to this fragment.
     */
    override fun invoke() = thisViewModels
}
