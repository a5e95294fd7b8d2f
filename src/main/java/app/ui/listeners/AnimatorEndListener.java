/*
 * Animator listener that runs an optional callback once an animation finishes and ignores start,
 * repeat and cancel events.
 */
package app.ui.listeners;

import android.animation.Animator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AnimatorEndListener implements Animator.AnimatorListener {
    public final Function0 callback;

    public AnimatorEndListener(@Nullable Function0 callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(@NonNull Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");

        Function0 cb = this.callback;
        // A null callback makes the end event a no-op. The platform follows a cancel with an end
        // event, so the callback also runs after the animation is cancelled.
        if (cb != null) cb.invoke();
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
