/*
 * Hosts the review prompt as a frameless full-screen dialog fragment driven by ReviewViewModel. On
 * first creation it opens the enjoyment question, and the button chosen there comes back as a
 * fragment result that is passed to viewModel.actionTaken. While started, it collects the view
 * model's eventsFlow and turns each state into UI: dismissing itself, asking for a review,
 * launching the in-app review or calling rateApp. The collecting job is started in onStart and
 * cancelled in onStop, so states are handled only in between.
 */
package com.ralrotec.ui.review

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.ralrotec.R
import com.ralrotec.ui.dialogs.issue.ButtonAction
import com.ralrotec.ui.dialogs.issue.Dialog
import com.ralrotec.ui.dialogs.issue.PopUpDialogScreen
import com.ralrotec.ui.utils.rateApp
import review.HiltReviewFragment
import review.ReviewState
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.navigation.RouterFactory

class ReviewFragment : HiltReviewFragment(R.layout.fragment_review) {

    companion object {
        const val REQUEST_CODE = 0
    }

    @Inject
    lateinit var routerFactory: RouterFactory

    private val viewModel: ReviewViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_FRAME, R.style.AppTheme_FullScreenDialog)

        val navigator = routerFactory.createFragmentNavigator(this)
        // The enjoyment question opens when this fragment is first created. The answer comes back
        // through the ISSUE_DIALOG_REQUEST result below.
        if (savedInstanceState == null) {
            navigator.open(PopUpDialogScreen(Dialog.Ask.AreYouEnjoyingTheApp))
        }
        // The listener is registered on every creation, including recreation, so a result sent
        // after recreation still reaches the view model. An absent value, or one that is not a
        // ButtonAction, is ignored.
        setFragmentResultListener("ISSUE_DIALOG_REQUEST") { _, bundle ->
            val action = bundle.getSerializable("ISSUE_DIALOG_ACTION_TAKEN") as? ButtonAction
            action?.run {
                viewModel.actionTaken(this)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A no-op observer tied to the view lifecycle keeps providedReview active while the view
        // is started, without reacting to its values.
        viewModel.providedReview.observe(viewLifecycleOwner) { }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private var workJob: Job? = null

    override fun onStart() {
        super.onStart()

        // Each onStart launches a fresh collection, and the Job is kept so onStop can cancel it.
        workJob = lifecycleScope.launch {
            viewModel.eventsFlow.collect { state ->
                when (state) {
                    ReviewState.IdleState.INSTANCE -> {
                        this@ReviewFragment.dismiss()
                    }
                    ReviewState.WaitingState.INSTANCE -> {
                        // Yes calls rateAppClicked and no calls doesntWantToReviewClicked. The
                        // dialog cannot be cancelled by back or by an outside touch.
                        AlertDialog.Builder(requireContext())
                            .setTitle(R.string.leave_us_a_review)
                            .setMessage(R.string.leave_us_a_review_body)
                            .setCancelable(false) // Will not close when outside clicked
                            .setPositiveButton(R.string.are_you_enjoying_voyager_yes) { _, _ -> viewModel.rateAppClicked() }
                            .setNegativeButton(R.string.are_you_enjoying_voyager_no) { _, _ -> viewModel.doesntWantToReviewClicked() }
                            .show()
                    }
                    is ReviewState.ShowInAppReview -> {
                        // Completion is reported whether the launch returns or fails, so the
                        // state still moves on; a cancelled collection reports nothing.
                        try {
                            state.manager.launchReviewFlow(requireActivity(), state.reviewInfo)
                            viewModel.inAppReviewFlowCompleted()
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Throwable) {
                            viewModel.inAppReviewFlowCompleted()
                        }
                    }
                    ReviewState.CompletedState.INSTANCE -> {
                        rateApp(requireActivity())
                    }
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Cancelling here stops state handling once the fragment is no longer started, and a later
        // onStart relaunches it.
        workJob?.cancel()
    }
}
