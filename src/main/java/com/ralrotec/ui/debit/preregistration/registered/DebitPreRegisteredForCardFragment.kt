/*
 * Shows the pre-registered confirmation page. The view model starts loading the user's first name
 * when it is created. This fragment collects the view model's state while the view is started and
 * fills in the header once a Success state arrives. The screen argument decides whether a static
 * image or the Lottie animation is shown. The binding lives only between onCreateView and
 * onDestroyView, so callbacks that can run later read it through safe calls.
 */
package com.ralrotec.ui.debit.preregistration.registered

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.ralrotec.R
import app.databinding.LottieHeaderBinding
import app.shared.SharedHelpers.Companion.fadeIn
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import debit.preregistration.ComponentFragment
import debit.preregistration.PreRegistrationState
import debit.preregistration.PreRegistrationEvent
import androidx.lifecycle.viewModelScope

/**
 * Page shown once the user has pre-registered for the debit card.
 */
class DebitPreRegisteredForCardFragment : ComponentFragment() {
    /**
     * Scoped to this fragment, so the name load started in its init runs once per fragment
     * instance, not once per view.
     */
    private val viewModel: DebitPreRegisteredForCardViewModel by viewModels()
    /**
     * Nullable so that onDestroyView can release the view hierarchy while the fragment itself
     * stays alive.
     */
    private var binding: LottieHeaderBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LottieHeaderBinding.inflate(inflater, container, false)

        // This runs on every view creation, so it repeats whenever the view is recreated, for
        // example on return from the back stack.
        viewModel.logProperties(null)

        binding!!.learnMoreLink.setOnClickListener {
            // The learn-more link is the screen's Submit: the tap is tracked and the USD Coin page opens.
            viewModel.dispatch(PreRegistrationEvent.Submit.INSTANCE, viewModel.viewModelScope)
        }

        // Fade the line in a while after the header animation starts
        binding!!.topLottieImage.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // This is launched in the fragment's scope, not the view's, so the job can outlive
                // the view. The safe call then turns the fade into a no-op. The line starts fading
                // 1340 ms after the animation starts, with 470 passed to fadeIn.
                lifecycleScope.launch {
                    delay(1340)
                    binding?.accentLine?.fadeIn(470)
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        // Collection stops below STARTED and restarts above it. Because state is a StateFlow, each
        // restart re-delivers the latest value and reapplies the header.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state()
                    .collect { state ->
                        when (state) {
                            is PreRegistrationState.Loading -> {
                                // Nothing to show until the name is loaded
                            }
                            is PreRegistrationState.Success -> {
                                binding!!.header.text = getString(R.string.debit_preregistered_congrats_youre_in, state.userFirstName)

                                // If the "screen" argument is missing or has another type, this
                                // yields null, so the animated branch is the default.
                                if ((arguments?.get("screen") as? DebitPreRegisteredForCardScreen)?.cameFromRegistrationFlow == true) {
                                    binding!!.topImage.visibility = View.VISIBLE
                                    binding!!.topLottieImage.visibility = View.GONE
                                } else {
                                    binding!!.topImage.visibility = View.GONE
                                    binding!!.topLottieImage.visibility = View.VISIBLE
                                    // Starting playback fires onAnimationStart above, so the
                                    // accent line fades in only on this branch.
                                    binding!!.topLottieImage.playAnimation()
                                }
                            }
                        }
                    }
            }
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so that no later callback touches views that have been destroyed.
        binding = null
    }
}
