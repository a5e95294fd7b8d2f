/*
 * Chains animations: when the observed animation ends, it runs an optional callback and then
 * starts a second ObjectAnimator held here. Start, repeat and cancel events are ignored.
 */
package app.ui.listeners;

import android.animation.Animator;
import android.animation.ObjectAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ChainedAnimatorListener implements Animator.AnimatorListener {
    @Nullable
    public final Function0 callback;

    @NonNull
    public final ObjectAnimator animator;

    public ChainedAnimatorListener(@Nullable Function0 callback, @NonNull ObjectAnimator animator) {
        this.callback = callback;
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(@NonNull Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");

        Function0 cb = this.callback;
        if (cb != null) cb.invoke();
        // The callback runs before the next animator starts, so any state it sets is in place for
        // that animation. This also happens when the first animation is cancelled, since the
        // platform follows a cancel with an end event.
        this.animator.start();
    }

    @Override
    public void onAnimationCancel(@NonNull Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public void onAnimationRepeat(@NonNull Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public void onAnimationStart(@NonNull Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }
}
