/*
 * Shows a dialog telling the user an app update is suggested or forced, with the Upgrade case
 * passed in through fragment arguments by showUpdateAvailableDialog. Button and text clicks go to
 * the view model, and its Accept and Dismiss events come back here to open the store listing or
 * close the dialog. For a forced update, cancelling finishes the activity's task rather than just
 * dismissing. Dismissing a suggestion notifies a parent fragment that implements
 * UpdateAvailableListener.
 */
package com.ralrotec.ui.dialogs.error

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ralrotec.R
import com.ralrotec.ui.utils.openStoreListing
import com.ralrotec.utils.addPaddedClickableView
import com.ralrotec.utils.setThrottledClick
import androidx.databinding.DataBindingUtil
import app.databinding.MaintenanceModeBaseBinding
import app.dialogs.UpdateAvailableDialogBase
import app.dialogs.UpgradeViewModel
import app.dialogs.UpgradeEvent
import app.dialogs.UpgradeViewModelAssistedFactory
import app.dialogs.UpgradeViewModelFactory
import extensions.hideKeyboard
import javax.inject.Inject
import kotlinx.coroutines.launch

class UpdateAvailableDialogFragment : UpdateAvailableDialogBase() {

    @Inject
    lateinit var viewModelFactory: UpgradeViewModelAssistedFactory

    /**
     * Read again from the arguments on every access; the !! throws if the fragment was created
     * without an Upgrade under ARG_ACTION, so instances should come from
     * showUpdateAvailableDialog.
     */
    val upgrade: Upgrade
        get() = arguments?.getParcelable<Upgrade>(ARG_ACTION)!!

    /**
     * The factory lambda runs only when the fragment-scoped view model is first created, so the
     * view model keeps the Upgrade it was built with.
     */
    val viewModel: UpgradeViewModel by viewModels {
        UpgradeViewModelFactory(viewModelFactory, upgrade)
    }

    /**
     * On a back press or outside touch, a forced update cannot be skipped, so every activity in
     * the task is finished; a suggestion just closes the dialog.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (upgrade is Upgrade.Force) {
            activity?.finishAffinity()
        } else {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: MaintenanceModeBaseBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_update_available, container, false)
        // The layout reads its data from this view model, so it must be set before the view is
        // shown.
        binding.setViewModel(viewModel)

        val viewUpdateAvailable = binding.updateButton
        // The click is throttled, and the keyboard is hidden before the view model decides what to
        // do; its answer arrives through the events collected below.
        viewUpdateAvailable.setThrottledClick {
            hideKeyboard()
            viewModel.onUpdateNowClicked()
        }

        val viewDismiss = binding.messageText
        // The message text gets a padded clickable area that asks the view model to close the
        // dialog.
        viewDismiss.addPaddedClickableView {
            hideKeyboard()
            viewModel.onCloseClicked()
        }

        // Reacts to the view model's events only while the view is at least started
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect {
                    // Accept opens the store listing from the host activity; Dismiss closes
                    // without throwing if state has already been saved.
                    when (it) {
                        is UpgradeEvent.Accept -> {
                            activity?.openStoreListing()
                        }
                        is UpgradeEvent.Dismiss -> {
                            dismissAllowingStateLoss()
                        }
                    }
                }
            }
        }

        // Fades the content to full opacity over 300 ms with no delay, slowing toward the end.
        binding.contentLayout.animate()
            .alpha(1f)
            .setDuration(300L)
            .setStartDelay(0)
            .setInterpolator(DecelerateInterpolator())
            .start()

        return binding.root
    }

    /**
     * Runs for every dismissal, including those from onCancel and the Dismiss event; only a
     * suggestion notifies, and only a parent that implements the listener.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (upgrade.isSuggestion()) {
            (parentFragment as? UpdateAvailableListener)?.onDismissed()
        }
    }

    /**
     * Logs a screen view on every resume, using the suggested-update page name for Suggest and the
     * required one for any other case.
     */
    override fun onResume() {
        super.onResume()
        viewModel.analyticsModule.trackScreen(
            if (viewModel.upgrade is Upgrade.Suggest) R.string.suggested_app_update_page_name
            else R.string.required_app_update_page_name,
            null
        )
    }

    interface UpdateAvailableListener {
        fun onDismissed()
    }

    companion object {
        private const val ARG_ACTION = "arg.action"
        private const val TAG_UPDATE_AVAILABLE_DIALOG_FRAGMENT =
            "TAG_UPDATE_AVAILABLE_DIALOG_FRAGMENT"

        fun showUpdateAvailableDialog(manager: FragmentManager, action: Upgrade) {
            // Does nothing when a fragment with this tag is already present, so repeated calls do
            // not stack dialogs.
            if (manager.findFragmentByTag(TAG_UPDATE_AVAILABLE_DIALOG_FRAGMENT) == null) {
                val newFragment = UpdateAvailableDialogFragment()
                // Capacity of one for the single argument; the parcelled class name lets the
                // dialog read back a Suggest or a Force.
                val args = Bundle(1)
                args.putParcelable(ARG_ACTION, action)
                newFragment.arguments = args

                newFragment.show(manager, TAG_UPDATE_AVAILABLE_DIALOG_FRAGMENT)
            }
        }
    }
}
