package com.ralrotec.ui.debit.registration.reviewing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.databinding.LottieAnimationBinding
import kotlinx.coroutines.launch
import calrevio.DebitRegistrationReviewingFragmentBase
import calrevio.ReviewState

class DebitRegistrationReviewingApplicationFragment : DebitRegistrationReviewingFragmentBase() {

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    private val viewModel: DebitRegistrationReviewingViewModel by viewModels()
    private var binding: LottieAnimationBinding? = null
    private var submitted: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        viewModel.logProperties(null)

        binding = LottieAnimationBinding
            .inflate(inflater, container, false)

        // Launched in the view model's scope, so the send is not cancelled when the view is
        // destroyed; it is sent only for the first view, not again when the view is recreated.
        if (savedInstanceState == null && !submitted) {
            submitted = true
            viewModel.viewModelScope.launch {
                // The screen argument is required; a missing one fails here
                val screen = arguments?.get("screen") as? DebitRegistrationReviewingScreen
                viewModel.submit(ReviewState.SubmitApplication(screen!!.debitCardDocumentAgreements))
            }
        }

        // Binding was assigned just above, so this is non-null.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view, so the binding is cleared here to release the destroyed
        // view hierarchy.
        binding = null
    }
}
