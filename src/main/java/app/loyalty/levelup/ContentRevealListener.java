/*
 * Animator listener that restores a LevelUpCongratsView's content group to full opacity with
 * enabled buttons, whether the animation ends or is cancelled.
 */
package app.loyalty.levelup;

import android.animation.Animator;

public final class ContentRevealListener implements Animator.AnimatorListener {

    public final LevelUpCongratsView levelUpView;

    public ContentRevealListener(LevelUpCongratsView levelUpView) {
        this.levelUpView = levelUpView;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Cancel and end run the same restore, so the content is reset however the animation
        // stops.
        LevelUpCongratsView.resetContentOf(levelUpView);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        LevelUpCongratsView.resetContentOf(levelUpView);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {

    }
}
