package com.ralrotec.ui.portfolio.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the owner's `ViewModelStore` for the `by viewModels()` delegate.
 */
class ViewModelsDefaultStoreProducer(
    private val ownerProducer: () -> Any
) : () -> ViewModelStore {
    /**
     * Throws ClassCastException if the owner is not a ViewModelStoreOwner; a Fragment always is
     * one.
     */
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
