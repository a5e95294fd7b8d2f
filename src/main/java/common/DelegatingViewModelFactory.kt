package common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** A view-model factory that hands the creation to [factory] (for view models with runtime arguments). */
class DelegatingViewModelFactory<VM : ViewModel>(private val factory: () -> VM) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = factory() as T
}
