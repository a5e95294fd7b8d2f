/*
 * Adapts a Kotlin no-argument callback to an Animator end listener: the callback runs on each end
 * event, and a null callback makes the event a no-op.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AnimationEndCallback extends AnimatorListenerAdapter {
    public final Function0<Unit> onEnd;

    public AnimationEndCallback(Function0<Unit> function0) {
        this.onEnd = function0;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Function0<Unit> function0 = this.onEnd;
        if (function0 != null) {
            function0.invoke();
        }
    }
}
