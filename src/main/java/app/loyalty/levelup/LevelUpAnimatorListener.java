/*
 * Animator listener that sets the view model's visibility to false once an animation ends or is
 * cancelled. On cancel it first restores the view's content.
 */
package app.loyalty.levelup;

import android.animation.Animator;

import com.ralrotec.ui.loyalty.levelup.LevelUpCongratsViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class LevelUpAnimatorListener implements Animator.AnimatorListener {

    public final LevelUpCongratsView levelUpView;

    public LevelUpAnimatorListener(LevelUpCongratsView levelUpView) {
        this.levelUpView = levelUpView;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Only the cancel path restores the content before hiding. The end path leaves the content
        // as the animation left it.
        levelUpView.resetContent();
        LevelUpCongratsViewModel levelUpCongratsViewModel = levelUpView.viewModel;
        // viewModel is assigned after construction. If it is still unset, this throws
        // UninitializedPropertyAccessException naming viewModel, and the throw null below is never
        // reached.
        if (levelUpCongratsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        levelUpCongratsViewModel.visibility.setValue(Boolean.FALSE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        LevelUpCongratsViewModel levelUpCongratsViewModel = levelUpView.viewModel;
        if (levelUpCongratsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        levelUpCongratsViewModel.visibility.setValue(Boolean.FALSE);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {

    }
}
