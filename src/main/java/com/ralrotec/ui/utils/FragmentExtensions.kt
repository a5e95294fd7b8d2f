/*
 * Fragment helpers for receiving issue-dialog button results and for creating view models from a
 * plain factory lambda.
 */
package com.ralrotec.ui.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import com.ralrotec.ui.dialogs.issue.ButtonAction
import common.DelegatingViewModelFactory
import androidx.fragment.app.setFragmentResultListener

/**
 * Listens under a fixed request key. A result whose action extra is missing or is not a
 * ButtonAction is ignored.
 */
fun Fragment.setDialogActionListener(listener: (ButtonAction) -> Unit) {
    setFragmentResultListener(
        requestKey = "ISSUE_DIALOG_REQUEST",
        listener = { _, bundle ->
            (bundle.getSerializable("ISSUE_DIALOG_ACTION_TAKEN") as? ButtonAction)
                ?.let { listener(it) }
        }
    )
}

/**
 * The lambda runs only when the view model is first needed and not already stored for this
 * fragment.
 */
inline fun <reified VM : ViewModel> Fragment.viewModelFactory(noinline factory: () -> VM): Lazy<VM> =
    viewModels { DelegatingViewModelFactory(factory) }
