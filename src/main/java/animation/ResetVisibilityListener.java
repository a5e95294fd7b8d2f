/*
 * Wraps another Animator listener and forwards start, repeat, cancel and end to it when it is
 * non-null, and can also hide the target view when the animation ends. The hide step runs before
 * the wrapped listener's end callback, so that callback sees the view already gone.
 */
package animation;

public final class ResetVisibilityListener implements android.animation.Animator.AnimatorListener {
    public final android.animation.Animator.AnimatorListener delegate;
    public final boolean hideOnEnd;
    public final android.view.View target;

    @Override
    public final void onAnimationRepeat(android.animation.Animator animation) {
        android.animation.Animator.AnimatorListener animatorListener = this.delegate;
        if (animatorListener != null) {
            animatorListener.onAnimationRepeat(animation);
        }
    }

    @Override
    public final void onAnimationStart(android.animation.Animator animation) {
        android.animation.Animator.AnimatorListener animatorListener = this.delegate;
        if (animatorListener != null) {
            animatorListener.onAnimationStart(animation);
        }
    }

    @Override
    public final void onAnimationCancel(android.animation.Animator animation) {
        android.animation.Animator.AnimatorListener animatorListener = this.delegate;
        if (animatorListener != null) {
            animatorListener.onAnimationCancel(animation);
        }
    }

    @Override
    public final void onAnimationEnd(android.animation.Animator animation) {
        // Only the end event hides the view; cancel is forwarded without touching visibility or
        // alpha.
        if (this.hideOnEnd) {
            this.target.setVisibility(android.view.View.GONE);
            // Alpha goes back to fully opaque while the view is gone, so a later
            // setVisibility(VISIBLE) shows it solid rather than at whatever alpha a fade left
            // behind.
            this.target.setAlpha(1.0f);
        }
        android.animation.Animator.AnimatorListener animatorListener = this.delegate;
        if (animatorListener != null) {
            animatorListener.onAnimationEnd(animation);
        }
    }

    public ResetVisibilityListener(android.animation.Animator.AnimatorListener listener, boolean hideOnEnd, android.view.View target) {
        this.delegate = listener;
        this.hideOnEnd = hideOnEnd;
        this.target = target;
    }
}
