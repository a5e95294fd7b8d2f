package app.ui.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.widget.ProgressBar;

/**
 * Listener of a progress bar's fill animation (the loyalty level screen): when the animation is cut
 * short the bar shows the value it was animating to, so it never stays half-filled.
 */
public final class ProgressBarListener extends AnimatorListenerAdapter {
    public final ProgressBar progressBar;

    public ProgressBarListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (animation instanceof ValueAnimator) {
            ValueAnimator animator = (ValueAnimator) animation;
            animator.setCurrentFraction(1f);
            Object value = animator.getAnimatedValue();
            if (value instanceof Integer) {
                progressBar.setProgress((Integer) value);
            }
        }
    }
}
