/*
 * Shows a level-up overlay for each emitted loyalty badge. It marks the overlay visible, pauses
 * the current fragment, records the badge as shown, and adds a LevelUpCongratsView bound to the
 * level-up view model to the overlay container. If system animators are off, the animation jumps
 * to its end; otherwise the content fades in after a delay while the animation plays. Either way,
 * a LevelUpAnimatorListener is attached.
 */
package com.ralrotec.ui.activity.main

import android.animation.AnimatorSet
import android.widget.Button
import android.widget.FrameLayout
import app.shared.SharedHelpers
import com.ralrotec.R
import extensions.GroupViews
import fragments.FragmentLookup
import kotlinx.coroutines.flow.FlowCollector
import app.loyalty.levelup.ContentRevealListener
import app.loyalty.levelup.LevelUpAnimatorListener
import app.loyalty.levelup.LevelUpCongratsView
import app.settings.LoyaltyBadge

class LevelUpCollector(private val activity: MainActivity) : FlowCollector<LoyaltyBadge> {
    override suspend fun emit(value: LoyaltyBadge) {
        val loyaltyBadge = value
        activity.bottomNavigationViewModel.setOverlayVisible(true)
        // Pauses the fragment beneath the overlay by calling onPause on it directly.
        FragmentLookup.currentFragment(activity)?.onPause()

        // Called before the view is built, so the badge counts as shown even if a later step
        // throws.
        activity.mainActivityViewModel.animationWasShown(loyaltyBadge)
        val overlayView = LevelUpCongratsView(activity).apply {
            val levelUpViewModel = activity.levelUpViewModel
            this.viewModel = levelUpViewModel
            activity.analyticsTracker.trackScreen(
                R.string.level_up_animation_page_name,
                mapOf(context.getString(R.string.loyalty_tier) to loyaltyBadge.level.toString())
            )
            binding.setViewModel(levelUpViewModel)
            binding.unlockedTierMessage.text = context.getString(
                R.string.unlocked_tier_congrats,
                context.getString(loyaltyBadge.subtitleRes ?: R.string.a),
                loyaltyBadge.name ?: ""
            )
            // setAnimation is called only when the badge supplies a raw resource.
            loyaltyBadge.rawRes?.let { binding.animationView.setAnimation(it) }
        }

        activity.requireViewById<FrameLayout>(R.id.overlay_fragment_container).apply {
            // Alpha is set back to 1 so the container shows the new view whatever alpha it was
            // left with.
            alpha = 1f
            addView(overlayView)
        }

        val binding = overlayView.binding
        // With animators disabled system-wide, progress is set to the final frame and resetContent
        // is called instead of the staged fade-in.
        if (!android.animation.ValueAnimator.areAnimatorsEnabled()) {
            binding.animationView.setProgress(1f)
            overlayView.resetContent()
        } else {
            // Content starts hidden and disabled until the delayed fade-in finishes
            for (view in GroupViews.referencedViews(binding.levelUpContent)) {
                view.alpha = 0f
                if (view is Button) {
                    view.isEnabled = false
                }
            }
            val animatorSet = AnimatorSet()
            val animators = GroupViews.referencedViews(binding.levelUpContent).map { view ->
                with(SharedHelpers) { view.createAlphaAnimator() }.apply { duration = 1000L }
            }
            animatorSet.playTogether(animators)
            // Each view fades over 1000 ms, starting 2000 ms after start(), so the content is
            // fully shown about 3000 ms in.
            animatorSet.startDelay = 2000L
            animatorSet.addListener(ContentRevealListener(overlayView))
            animatorSet.start()
            binding.animationView.playAnimation()
        }
        // Registers the listener on the Lottie animation
        binding.animationView.addAnimatorListener(LevelUpAnimatorListener(overlayView))
    }
}
