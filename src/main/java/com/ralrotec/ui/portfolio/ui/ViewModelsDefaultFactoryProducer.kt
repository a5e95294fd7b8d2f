package com.ralrotec.ui.portfolio.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the owner's default `ViewModelProvider.Factory` for the `by viewModels()` delegate,
 * falling back to the fragment's own if the owner is not a [HasDefaultViewModelProviderFactory]
 */
class ViewModelsDefaultFactoryProducer(
    private val ownerProducer: () -> Any,
    private val thisViewModels: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerProducer()
        // An owner that is not a HasDefaultViewModelProviderFactory yields null here, so this
        // fragment's factory is used instead of throwing.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: thisViewModels.defaultViewModelProviderFactory
    }
}
