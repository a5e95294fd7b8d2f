/*
 * Wraps another Animator listener and makes the target view visible when the animation ends,
 * forwarding all four animator events to the wrapped listener when it is non-null.
 */
package animation;

public final class VisibleOnEndListener implements android.animation.Animator.AnimatorListener {
    public final android.animation.Animator.AnimatorListener delegate;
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
        // Cancel only forwards the event; the view becomes visible only through onAnimationEnd.
        android.animation.Animator.AnimatorListener animatorListener = this.delegate;
        if (animatorListener != null) {
            animatorListener.onAnimationCancel(animation);
        }
    }

    @Override
    public final void onAnimationEnd(android.animation.Animator animation) {
        // Visibility is set before the wrapped listener's end callback, so that callback can rely
        // on the view being shown; alpha and other properties are left as they are.
        this.target.setVisibility(android.view.View.VISIBLE);
        android.animation.Animator.AnimatorListener animatorListener = this.delegate;
        if (animatorListener != null) {
            animatorListener.onAnimationEnd(animation);
        }
    }

    /**
     * The listener may be null, but the target may not, because onAnimationEnd uses it with no
     * null check.
     */
    public VisibleOnEndListener(android.animation.Animator.AnimatorListener listener, android.view.View target) {
        this.delegate = listener;
        this.target = target;
    }
}
