// Chains the loyalty grid's fade-ins (from LoyaltyObserver): when one column's animation ends, the next starts.
package app.loyalty.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

public final class RestartingAnimatorListener extends AnimatorListenerAdapter {
    private final AnimatorSet next;

    public RestartingAnimatorListener(AnimatorSet next) {
        this.next = next;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        next.start();
    }
}
