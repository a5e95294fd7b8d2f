/*
 * Shows a maintenance-mode dialog bound to a UserErrorViewModel built from the UserError that
 * newInstance stores in the arguments. The view model is created lazily on first use in
 * onCreateView, from the injected assisted factory and that error, so viewModelFactory must be
 * injected before the view is created. Cancelling the dialog finishes the activity along with
 * those below it that share its affinity. Each resume records a screen view under the view model's
 * page name.
 */
package com.ralrotec.ui.dialogs.error

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.viewModels
import com.ralrotec.ui.error.UserError
import androidx.databinding.DataBindingUtil
import com.ralrotec.R
import app.databinding.MaintenanceModeBinding2 as MaintenanceModeBinding
import app.dialogs.MaintenanceModeDialogBase
import app.dialogs.UserErrorViewModel
import app.dialogs.UserErrorViewModelAssistedFactory
import app.dialogs.UserErrorViewModelFactory
import javax.inject.Inject

class MaintenanceModeDialogFragment : MaintenanceModeDialogBase() {

    @Inject
    lateinit var viewModelFactory: UserErrorViewModelAssistedFactory

    private var binding: MaintenanceModeBinding? = null
    /**
     * The error is null when arguments are missing or ARG_ERROR does not hold a UserError; the
     * factory receives it either way.
     */
    private val viewModel: UserErrorViewModel by viewModels {
        UserErrorViewModelFactory(
            viewModelFactory,
            arguments?.getSerializable(ARG_ERROR) as? UserError
        )
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Does nothing when the fragment has no activity.
        activity?.finishAffinity()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        val binding: MaintenanceModeBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_maintenance_mode, container, false)
        this.binding = binding
        binding.setState(viewModel)

        // Fades the content to full opacity over 300 ms, starting at once and slowing toward the
        // end.
        binding.content.animate()
            .alpha(1F)
            .setDuration(300L)
            .setStartDelay(0L)
            .setInterpolator(DecelerateInterpolator())
            .start()

        return binding.rootLayout
    }

    override fun onDestroy() {
        // Clears the reference so the binding is not held after the fragment is destroyed.
        binding = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        viewModel.analyticsModule.trackScreen(viewModel.pageNameRes, null)
    }

    companion object {
        private const val ARG_ERROR = "ARG_ERROR"

        @JvmStatic
        fun newInstance(userError: UserError) =
            MaintenanceModeDialogFragment().apply {
                // The bundle is sized for its single entry, the error under ARG_ERROR.
                arguments = Bundle(1).apply {
                    putSerializable(ARG_ERROR, userError)
                }
            }
    }
}
